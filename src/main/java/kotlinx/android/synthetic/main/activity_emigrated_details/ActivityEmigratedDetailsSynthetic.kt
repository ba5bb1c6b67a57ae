// The views of layout activity_emigrated_details by id, as the retired kotlinx.android.synthetic compiler plugin
// generated them for `import kotlinx.android.synthetic.main.activity_emigrated_details.*`.
@file:JvmName("ActivityEmigratedDetailsSynthetic")

package kotlinx.android.synthetic.main.activity_emigrated_details

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.example.yougusdk.R

/**
 * Each getter calls findViewById on every access, so nothing is cached, and the view is found only
 * after setContentView has shown a layout holding the id.
 */
val Activity.cslBgm: ConstraintLayout get() = findViewById(R.id.cslBgm)
val Activity.cslRankTop: ConstraintLayout get() = findViewById(R.id.cslRankTop)
/**
 * ivBack, ivHeaderImage, tvNickName and tvTitle share their names with properties in other
 * synthetic packages, so star-importing two of these packages makes those names ambiguous where
 * they are used.
 */
val Activity.ivBack: ImageView get() = findViewById(R.id.ivBack)
val Activity.ivHeaderImage: ImageView get() = findViewById(R.id.ivHeaderImage)
val Activity.ivMove: ImageView get() = findViewById(R.id.ivMove)
val Activity.ivMoveTwo: ImageView get() = findViewById(R.id.ivMoveTwo)
/**
 * rcvLevel and rcvNotice are separate RecyclerViews under their own ids.
 */
val Activity.rcvLevel: RecyclerView get() = findViewById(R.id.rcvLevel)
val Activity.rcvNotice: RecyclerView get() = findViewById(R.id.rcvNotice)
val Activity.tvNickName: TextView get() = findViewById(R.id.tvNickName)
val Activity.tvTitle: TextView get() = findViewById(R.id.tvTitle)
val Activity.vipAva: ImageView get() = findViewById(R.id.vipAva)
