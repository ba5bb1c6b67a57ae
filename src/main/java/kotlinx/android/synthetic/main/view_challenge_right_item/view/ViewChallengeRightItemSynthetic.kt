// The views of layout view_challenge_right_item by id, as the retired kotlinx.android.synthetic compiler plugin
// generated them for `import kotlinx.android.synthetic.main.view_challenge_right_item.view.*`.
@file:JvmName("ViewChallengeRightItemViewSynthetic")

package kotlinx.android.synthetic.main.view_challenge_right_item.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.example.yougusdk.R

/**
 * Each property calls findViewById on the receiver at every read and keeps nothing, so it finds
 * only views inside that view's own hierarchy. The declared types are non-null, so reading one on
 * a view that lacks the id throws rather than yielding null.
 */
val View.ivBall: ImageView get() = findViewById(R.id.ivBall)
val View.ivBallShadow: ImageView get() = findViewById(R.id.ivBallShadow)
val View.ivDecelerate: ImageView get() = findViewById(R.id.ivDecelerate)
val View.llTitleL: LinearLayout get() = findViewById(R.id.llTitleL)
val View.tvIndex: TextView get() = findViewById(R.id.tvIndex)
val View.tvMyScore: TextView get() = findViewById(R.id.tvMyScore)
val View.tvScore: TextView get() = findViewById(R.id.tvScore)
val View.tvTitle: TextView get() = findViewById(R.id.tvTitle)
