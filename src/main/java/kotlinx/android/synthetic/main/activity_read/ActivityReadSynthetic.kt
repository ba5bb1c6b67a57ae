// The views of layout activity_read by id, as the retired kotlinx.android.synthetic compiler plugin
// generated them for `import kotlinx.android.synthetic.main.activity_read.*`.
@file:JvmName("ActivityReadSynthetic")

package kotlinx.android.synthetic.main.activity_read

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.example.yougusdk.R
import com.example.yougusdk.widget.CustomProgress
import com.example.yougusdk.widget.eva.EvaluationTextView

/**
 * Each access runs findViewById anew, so code that touches one of these views many times in a loop
 * can keep it in a local val instead.
 */
val Activity.ivAction: ImageView get() = findViewById(R.id.ivAction)
val Activity.ivArrows: ImageView get() = findViewById(R.id.ivArrows)
val Activity.ivBack: ImageView get() = findViewById(R.id.ivBack)
val Activity.ivDemonstrate: ImageView get() = findViewById(R.id.ivDemonstrate)
val Activity.ivHeaderImage: ImageView get() = findViewById(R.id.ivHeaderImage)
val Activity.llTab: LinearLayout get() = findViewById(R.id.llTab)
/**
 * progress is typed as CustomProgress, so callers get that widget's members and the id must hold
 * that class.
 */
val Activity.progress: CustomProgress get() = findViewById(R.id.progress)
val Activity.scrollView: ScrollView get() = findViewById(R.id.scrollView)
val Activity.tvComplete: TextView get() = findViewById(R.id.tvComplete)
/**
 * tvContent is an EvaluationTextView, not a plain TextView, which gives callers that widget's
 * members.
 */
val Activity.tvContent: EvaluationTextView get() = findViewById(R.id.tvContent)
val Activity.tvCurDuring: TextView get() = findViewById(R.id.tvCurDuring)
val Activity.tvNext: TextView get() = findViewById(R.id.tvNext)
val Activity.tvNickName: TextView get() = findViewById(R.id.tvNickName)
/**
 * tvRerecording and tvRerecords are two distinct ids and two distinct views.
 */
val Activity.tvRerecording: TextView get() = findViewById(R.id.tvRerecording)
val Activity.tvRerecords: TextView get() = findViewById(R.id.tvRerecords)
val Activity.tvScore: TextView get() = findViewById(R.id.tvScore)
val Activity.tvThisRecord: TextView get() = findViewById(R.id.tvThisRecord)
val Activity.tvThisScore: TextView get() = findViewById(R.id.tvThisScore)
/**
 * tvTitle, ivBack, ivHeaderImage, tvNickName and tvScore also exist in other synthetic packages,
 * and only the imported one resolves at a call.
 */
val Activity.tvTitle: TextView get() = findViewById(R.id.tvTitle)
val Activity.tvTotalTime: TextView get() = findViewById(R.id.tvTotalTime)
val Activity.tvrReadingGuide: TextView get() = findViewById(R.id.tvrReadingGuide)
