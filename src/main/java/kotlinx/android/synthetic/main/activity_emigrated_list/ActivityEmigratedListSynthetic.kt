// The views of layout activity_emigrated_list by id, as the retired kotlinx.android.synthetic compiler plugin
// generated them for `import kotlinx.android.synthetic.main.activity_emigrated_list.*`.
@file:JvmName("ActivityEmigratedListSynthetic")

package kotlinx.android.synthetic.main.activity_emigrated_list

import android.app.Activity
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.example.yougusdk.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout

val Activity.ivBack: ImageView get() = findViewById(R.id.ivBack)
val Activity.recyclerView: RecyclerView get() = findViewById(R.id.recyclerView)
val Activity.refreshLayout: SmartRefreshLayout get() = findViewById(R.id.refreshLayout)
