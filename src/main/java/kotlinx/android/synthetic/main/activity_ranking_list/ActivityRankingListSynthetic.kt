// The views of layout activity_ranking_list by id, as the retired kotlinx.android.synthetic compiler plugin
// generated them for `import kotlinx.android.synthetic.main.activity_ranking_list.*`.
@file:JvmName("ActivityRankingListSynthetic")

package kotlinx.android.synthetic.main.activity_ranking_list

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.yougusdk.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * Because of the file's JvmName, Java reaches these as static getters on
 * ActivityRankingListSynthetic, for example getIvBack(activity), and each call runs findViewById
 * again.
 */
val Activity.ivBack: ImageView get() = findViewById(R.id.ivBack)
val Activity.ivBg: ImageView get() = findViewById(R.id.ivBg)
val Activity.ivEmpty: ImageView get() = findViewById(R.id.ivEmpty)
val Activity.ivHeaderImage: ImageView get() = findViewById(R.id.ivHeaderImage)
val Activity.ivRankingIndex: ImageView get() = findViewById(R.id.ivRankingIndex)
/**
 * recyclerView and refreshLayout have the same names and types in the emigrated list package, and
 * the import decides which file's getter is called.
 */
val Activity.recyclerView: RecyclerView get() = findViewById(R.id.recyclerView)
/**
 * Typed as SmartRefreshLayout, so the refreshLayout id in this layout has to hold that class or a
 * subclass.
 */
val Activity.refreshLayout: SmartRefreshLayout get() = findViewById(R.id.refreshLayout)
val Activity.tvEmpty: TextView get() = findViewById(R.id.tvEmpty)
val Activity.tvLevelIndex: TextView get() = findViewById(R.id.tvLevelIndex)
val Activity.tvLevelTag: TextView get() = findViewById(R.id.tvLevelTag)
val Activity.tvNickName: TextView get() = findViewById(R.id.tvNickName)
val Activity.tvRankingIndex: TextView get() = findViewById(R.id.tvRankingIndex)
val Activity.tvScore: TextView get() = findViewById(R.id.tvScore)
/**
 * viewBottom is typed as a plain View, so any widget under that id matches.
 */
val Activity.viewBottom: View get() = findViewById(R.id.viewBottom)
