/*
 * Lays out evaluation text as a centred title line, an author line and body lines, and colours
 * each character as read-aloud results arrive. The text skips symbols and anything in parentheses.
 * setEvaluationText parses the rule marks into mModels and measures how many characters fit per
 * line (initMaxNumber). initDrawData then splits the text into display lines (mLineRange,
 * mLineNums) and builds one TextCharBean per scored character, stored in two maps that share the
 * same objects. setRealTimeText updates those beans and the current line, and returns a scroll
 * offset. onMeasure sizes the view from the line counts, and onDraw places each character, records
 * its coordinates and draws its marks.
 */
package com.example.yougusdk.widget.eva

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.util.Log
import android.util.SparseArray
import android.util.SparseIntArray
import android.view.View
import android.view.ViewGroup
import android.widget.Scroller
import androidx.core.content.ContextCompat
import com.example.yougusdk.R
import com.example.yougusdk.bean.LineNumList
import com.example.yougusdk.widget.eva.mark.MarkFactory
import com.example.yougusdk.widget.eva.mark.SpellMark
import java.util.EnumMap

/**
 * 朗读评测
 */
class EvaluationTextView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

	/**
	 * CHAR_SPACE, CHAR_SPACE_TITLE, CHAR_SPACE_AUTHOR and CURR_LINE_SPACING are still read by
	 * measuring, layout and drawing code below, so changing them moves every line.
	 */
	companion object {
		/**
		 * 正文字符间距
		 */
		@Deprecated("强制为50px")
		private const val CHAR_SPACE = 50f

		/**
		 * 标题字符间距
		 */
		@Deprecated("强制为20px")
		private const val CHAR_SPACE_TITLE = 20f


		/**
		 * 作者字符间距
		 */
		@Deprecated("强制为20px")
		private const val CHAR_SPACE_AUTHOR = 20f

		/**
		 * 当前阅读行行间距
		 */
		@Deprecated("强制为50px")
		private const val CURR_LINE_SPACING = 50f

		/**
		 * 未阅读文字透明度
		 */
		@Deprecated("不允许未读文字透明度设置，强制为255")
		private const val CURR_TEXT_ALPHA = 255

		/**
		 * 正常文字透明度
		 */
		@Deprecated("不允许正常文字透明度设置，强制为128")
		private const val NOR_TEXT_ALPHA = 128


	}

	/**
	 * 显示文字
	 */
	private var mContent: String = ""

	/**
	 * Paint
	 */
	private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
	/**
	 * mark打点
	 */
	private val mMarkPaint = Paint(Paint.ANTI_ALIAS_FLAG)

	/**
	 * Title and author text is drawn with mPaint at switched sizes; these two paints only supply
	 * glyph widths in initMaxNumber and heights in onMeasure.
	 */
	private val mTitlePaint = Paint(Paint.ANTI_ALIAS_FLAG)
	private val mAuthorPaint = Paint(Paint.ANTI_ALIAS_FLAG)

	/**
	 * Holds one IMark per Mark type, created on first use in drawMark by MarkFactory and reused
	 * for every character carrying that mark.
	 */
	private val mMarkCache by lazy { EnumMap<Mark, IMark>(Mark::class.java) }

	/**
	 * 每个字符的原始坐标缓存
	 */
	private val mOriTextCoord by lazy { SparseArray<PointF>() }

	/**
	 * 正常文字颜色
	 */
	var normalColor: Int = ContextCompat.getColor(context, R.color.gray_333333)
		set(value) {
			// Beans in mEvaDataBean are the same objects as in mOriDataBean, so this recolours
			// every character, including ones already coloured by evaluation.
			field = value
			if (mEvaDataBean.size() > 0) {
				(0 until mEvaDataBean.size()).forEach {
					val value = mEvaDataBean.valueAt(it)
					value.color = normalColor
				}
			}
			invalidateMySelf()
		}

	/**
	 * 正常文字大小
	 */
	var normalTextSize: Float = 29f
		set(value) {
			// Column counts are recomputed from the current width, but line ranges are rebuilt
			// only by setEvaluationText or a width change in onSizeChanged.
			field = value
			mPaint.textSize = value
			initMaxNumber()
			requestLayout()
		}

	/**
	 * 标题字体大小
	 */
	var titleTextSize: Float = 51f
		set(value) {
			field = value
			mTitlePaint.textSize = value
			initMaxNumber()
			requestLayout()
		}

	/**
	 * 作者字体大小
	 */
	var authorTextSize: Float = 36f
		set(value) {
			field = value
			mAuthorPaint.textSize = value
			initMaxNumber()
			requestLayout()
		}

	/**
	 * 当前阅读行 -2 表示第一次加载
	 */
	var mCurrReadLine = 3
		set(value) {
			// setRealTimeText sets this to the display line holding the last evaluated character;
			// getCurrPos turns it into a y position.
			field = value
			invalidateMySelf()
		}

	var titleColor: Int = ContextCompat.getColor(context, R.color.gray_333333)
		set(value) {
			field = value
			invalidateMySelf()
		}

	var authorColor: Int = ContextCompat.getColor(context, R.color.gray_666666)
		set(value) {
			field = value
			invalidateMySelf()
		}

	/**
	 * Heights are filled in onMeasure and widths in initMaxNumber; both are zero until those run.
	 */
	private var mAuthorHeight: Float = 0f
	private var mTitleHeight: Float = 0f

	private var mAuthorWidth: Float = 0f
	private var mTitleWidth: Float = 0f

	/**
	 * drawMark restores mMarkPaint to this colour after each mark it draws.
	 */
	var markColor = ContextCompat.getColor(context, R.color.colorAccent)
		set(value) {
			field = value
			invalidateMySelf()
		}



	/**
	 * 是否终止实时评测的数据设置，如果为true，不在设置数据
	 */
	var stopRealTimeEva: Boolean = false

	/**
	 * computeScroll follows this scroller while it reports an unfinished offset.
	 */
	private val mScroller: Scroller by lazy {
		Scroller(context)
	}

	/**
	 * Built by EvaViewBean.handleContent: outer key is a mark group (group 6 is checked for
	 * LIAN_DU, group 8 is drawn as spelling), inner key is the character's index in the original
	 * text.
	 */
	private lateinit var mModels: SparseArray<SparseArray<EvaViewBean>>

	/**
	 * Keyed by evaIndex, the position among scored characters only, which is how real-time results
	 * address characters.
	 */
	private val mEvaDataBean: SparseArray<TextCharBean> by lazy {
		SparseArray<TextCharBean>()
	}

	/**
	 * Keyed by oriIndex, the position in the full text, which is how onDraw finds a character's
	 * colour.
	 */
	private val mOriDataBean: SparseArray<TextCharBean> by lazy {
		SparseArray<TextCharBean>()
	}

	/**
	 * Characters that fit on one body, title or author line, from initMaxNumber.
	 */
	private var maxLineNumChar: Int = 0
	private var maxLineNumTitle: Int = 0
	private var maxLineNumAuthor: Int = 0
	/**
	 * 正常汉字宽度
	 */
	private var normalCharWidth = 0f
	private var normalCharHeight = 0f
	private var mHeight: Int = 0
	private var mWidth: Int = 0
	/**
	 * 总内容
	 */
	private lateinit var mTextList: CharArray
	var spellSwitch = true
		set(value) {
			field = value
			invalidateMySelf()
		}
	var markSwitch = true
		set(value) {
			field = value
			invalidateMySelf()
		}
	var spellColor = Color.BLACK
		set(value) {
			field = value
			invalidateMySelf()
		}
	/**
	 * How many entries of the cumulative real-time list have already been applied.
	 */
	private var mLastRealTimeSize: Int = 0

	/**
	 * 粗体
	 */
	var bold: Boolean = true
		set(value) {
			field = value
			// onDraw reassigns the body typeface from this flag on every body character, so the
			// change holds for body text only.
			if (bold) {
				mPaint.typeface = Typeface.DEFAULT_BOLD
			} else {
				mPaint.typeface = Typeface.DEFAULT
			}
			invalidateMySelf()
		}

	/**
	 * 行区间列表
	 *
	 * 1 - [1，6]    2 - [7,13]
	 */
	private lateinit var mLineRange: SparseArray<IntRange>
	/**
	 * Display line index to the number of characters laid on it; onDraw breaks a row when that
	 * many characters are drawn.
	 */
	private lateinit var mLineNums: SparseIntArray

	/**
	 * 标题（作者、标题）总占用的行数
	 */
	private var mTitleLineNum = 1

	/**
	 * handleTa assigns through the property setters, so the paints, column counts and bean colours
	 * follow the XML values before the paints below are set up.
	 */
	init {
		//解析xml属性
		handleTa(context, attrs)

		mTitlePaint.run {
			typeface = Typeface.DEFAULT_BOLD
			textSize = titleTextSize
		}

		mAuthorPaint.run {
			textSize = authorTextSize
		}

		mPaint.run {
			textSize = normalTextSize
			color = normalColor
			// onDraw later assigns mPaint.color per character, and setColor carries its own alpha,
			// so the drawn alpha comes from that colour.
			alpha = NOR_TEXT_ALPHA
			typeface = Typeface.DEFAULT_BOLD
		}
		mMarkPaint.run {
			color = markColor
			// spellColor -> SpellMark
			textSize = normalTextSize
		}
	}

	/**
	 *  解析xml属性
	 */
	private fun handleTa(context: Context, attrs: AttributeSet?) {
		// Dimensions are read as whole pixels with the current value as default, then stored as
		// floats.
		context.obtainStyledAttributes(attrs, R.styleable.EvaluationTextView).apply {
			try {
				titleTextSize =
					getDimensionPixelSize(R.styleable.EvaluationTextView_titleTextSize, titleTextSize.toInt()).toFloat()
				authorTextSize =
					getDimensionPixelSize(R.styleable.EvaluationTextView_authorTextSize, authorTextSize.toInt()).toFloat()
				normalTextSize =
					getDimensionPixelSize(R.styleable.EvaluationTextView_normalTextSize, normalTextSize.toInt()).toFloat()
				normalColor = getColor(R.styleable.EvaluationTextView_normalColor, normalColor)
				spellColor = getColor(R.styleable.EvaluationTextView_spellColor, spellColor)
			} finally {
				recycle()
			}
		}
	}

	/**
	 * 加载评测规则
	 * 全部加载到内存里面来
	 *
	 * @param content 文本内容
	 * @param stopRealTime 是否停止实时评测数据设置
	 * @param ruleSb 规则内容
	 * @param oriContentSb 规则，无符号内容
	 */
	@JvmOverloads
	fun setEvaluationText(content: String?, stopRealTime: Boolean = true, ruleSb: StringBuilder? = null, oriContentSb: StringBuilder? = null): Int {
		// Null leaves the previous state untouched. Empty clears the beans first, then returns 0
		// without replacing mContent or the layout.
		if (content == null) return 0
		mEvaDataBean.clear()
		mOriDataBean.clear()
		mLastRealTimeSize = 0
		if (content.isEmpty()) return 0
		stopRealTimeEva = stopRealTime

		// mModels must be set before initDrawData, which reads group 6 to keep linked characters
		// on one line.
		mModels = EvaViewBean.handleContent(content, ruleSb, oriContentSb)

		initMaxNumber()

		initDrawData(content)

		// Set after the layout is rebuilt so the next draw starts with no current line.
		mCurrReadLine = -2

		// Only a new text can change the measured height, so the same text just redraws with the
		// new rules.
		if (content != mContent) {
			mContent = content
			requestLayout() //触发measure
		} else {
			invalidateMySelf()
		}


		// Returns the number of scored characters, i.e. the highest evaIndex plus one.
		return mEvaDataBean.size()
	}

	/**
	 * 初始化文本最大列数
	 */
	private fun initMaxNumber() {
		// n glyphs of width w with gaps s need n*w+(n-1)*s <= width, so n = (width+s)/(w+s); for
		// width 1000, w 30, s 50: 1050/80 = 13. Before layout width is 0 and this gives 0.
		mTitleWidth = mTitlePaint.measureText("啊")
		maxLineNumTitle = ((width + CHAR_SPACE_TITLE) / (mTitleWidth + CHAR_SPACE_TITLE)).toInt()

		mAuthorWidth = mAuthorPaint.measureText("啊")
		maxLineNumAuthor = ((width + CHAR_SPACE_AUTHOR) / (mAuthorWidth + CHAR_SPACE_AUTHOR)).toInt()

		normalCharWidth = mPaint.measureText("啊")
		maxLineNumChar = ((width + CHAR_SPACE) / (normalCharWidth + CHAR_SPACE)).toInt()
	}


	/**
	 * 作者（标题，正文）过滤的最后index值
	 */
	var filterIndexTitle = 0
	var filterIndexAuthor = 0



	/**
	 * Splits the text into source paragraphs (0 title, 1 author, rest body), then walks every
	 * character to cut each paragraph into display lines and create the scored-character beans.
	 */
	private fun initDrawData(content: String){
		if (content.isNotEmpty()) {
			mTextList = content.toCharArray()
			mTitleLineNum = 1

			val split = content.split(System.lineSeparator())
			val lineNumArray = arrayListOf<LineNumList>()
			split.indices.forEach { i ->
				lineNumArray.add(LineNumList(i,findOneLineNum(split[i]),when(i) {
						0 -> {
							// filterIndexTitle and filterIndexAuthor are cumulative paragraph
							// lengths without separators; onDraw compares original indices against
							// them to pick fonts.
							filterIndexTitle = split[i].length
							maxLineNumTitle
						}
						1 -> {
							filterIndexAuthor = filterIndexTitle + split[i].length
							maxLineNumAuthor
						}
						else -> {
							maxLineNumChar
						}
					}))
			}
			val lineRangeArray = SparseArray<IntRange>()
			val lineNums = SparseIntArray()
			val len = mTextList.size
			var lineStartIndex = 0
			var lineEndIndex: Int
			var charNum = 0
			// lineNum is what is left of the current paragraph, lineCharNum the count for the
			// display line being filled, charNum the count placed on it so far.
			var index = 0	// 行index
			var lineNum = 0
			var lineMaxNum = 0
			var lineCharNum = 0	// 当前行实际可排的字数
			var lineIndex = 0 // 当前行
			var hitNextLine = 0
			var realIndex = 0
			var symbolLen = 0	// 括号括住的内容截取


			for(i in 0 until len){
				val word = mTextList[i].toString()

				// lineNum 0 means a new paragraph (or a reset) is starting; load its count and
				// line capacity, and cap the first line at that capacity.
				if (lineNum == 0 && lineNumArray.isNotEmpty() && lineIndex <= lineNumArray.size-1){
					lineNum = lineNumArray[lineIndex].lineNum
					lineMaxNum = lineNumArray[lineIndex].lineMaxNum
					lineCharNum = if (lineNum > lineMaxNum) {
						lineMaxNum
					} else lineNum
				}

				// Skips the characters after a '(' up to and including ')'; if the text ends
				// inside that skip, the open display line is still closed.
				if (symbolLen>0){
					symbolLen -= 1
					if (i == mTextList.lastIndex && charNum != 0){
						lineEndIndex = i
						lineRangeArray.put(index,IntRange(lineStartIndex, lineEndIndex))
						lineNums.put(index, lineCharNum)
						index += 1
						lineNum = 0	// 下一行从默认开始，否则会乱掉
						charNum = 0
					}
					continue
				}

				// For "(ab)" this sets symbolLen to 3, so a, b and ')' are skipped. Without a
				// closing ')' everything to the end is skipped.
				if (word == "(" ){
					// 拿到后边括号跟括号里面的长度
					symbolLen = 0
					for (m in i + 1 until len) {
						symbolLen += 1
						if (mTextList[m].toString() == ")") {
							break
						}
					}
					continue
				}

				val isSymbol = EvaViewBean.SYMBOLS.contains(word) || word == System.lineSeparator()


				if (!isSymbol){
					// Every non-symbol counts toward the line width, but passage symbols and text
					// containing ” get no bean and so are never scored.
					if (!EvaViewBean.PASSAGE_SYMBOL.contains(word) && !word.contains("”")) {
						val textCharBean = TextCharBean()
						textCharBean.run {
							oriIndex = i
							this.word = word
							evaIndex = realIndex
							color = normalColor
						}

						mEvaDataBean.put(textCharBean.evaIndex, textCharBean)
						mOriDataBean.put(textCharBean.oriIndex, textCharBean)
						realIndex += 1
					}
					charNum += 1 //字符数量
				}

				//字上带点(连读)顺移一位
				val getModel = mModels.get(6)
				// If the next character carries a LIAN_DU mark and this one would end the line,
				// the line grows by one so the pair is not split. lineNum is lowered by one at the
				// same time.
				getModel?.let {
					val existsKey = it.indexOfKey(i+1)  //判断是否存在这个key
					if (existsKey >= 0){
						if (it[i+1]?.mark == Mark.LIAN_DU){
							if (!isSymbol && charNum == lineCharNum){
								lineCharNum += 1
								lineNum -= 1
							}
						}
					}
				}

				// A separator moves to the next paragraph, resets lineNum so its counts load on
				// the next character, and forces the current line to close.
				if (word == System.lineSeparator()){
					lineIndex += 1
					lineStartIndex = i
					lineNum = 0
					hitNextLine = 1
				}

				// A line closes when full, at a paragraph end, or at the last character; a line
				// with no counted characters is not recorded.
				if (charNum == lineCharNum || hitNextLine ==1 || i == mTextList.size-1) {
					lineEndIndex = i
					//已拿到每行的数据
					if (charNum != 0) {
						lineRangeArray.put(index, IntRange(lineStartIndex, lineEndIndex))
						lineNums.put(index, lineCharNum)

						if (charNum == lineCharNum) {
							// Carries the rest of the paragraph onto the next line: title of 8
							// with capacity 5 gives a 5 line, then restNum 3 becomes the next
							// line's count.
							val restNum = lineNum - lineCharNum
							if (restNum > lineMaxNum) {
								lineCharNum = lineMaxNum
								lineNum = restNum
							} else {
								lineCharNum = restNum
								lineNum = restNum
							}
							// A title that wraps adds title lines, which onMeasure and getCurrPos
							// use to place the author and body below it.
							if (lineIndex == 0 && restNum > 0) mTitleLineNum += 1
						}

						index += 1
						charNum = 0
						lineStartIndex = i + 1
					}
					hitNextLine = 0
				}

			}

			mLineRange = lineRangeArray
			mLineNums = lineNums
		}
	}


	/**
	 * 每行的字数
	 */
	private fun findOneLineNum(content: String): Int{
		// Counts characters that are neither symbols nor in parentheses; the brackets themselves
		// do not count. "ab(cd)e" gives 3.
		if (content.isEmpty()) return 0
		var index = 0
		var charNum = 0
		var symlen = 0
		while (index <= content.length-1){
			val word = content[index].toString()

			if (symlen>0){
				symlen -= 1
				index += 1
				continue
			}

			if (word == "(" ){
				index += 1
				symlen = 0
				// symlen covers everything after '(' through ')', so the skip resumes just past
				// ')'.
				for (m in index until content.length) {
					val c = content[m]
					symlen += 1
					if (c.toString() ==")") {
						break
					}
				}
				continue
			}

			if (!(EvaViewBean.SYMBOLS.contains(word)||word == System.lineSeparator())){
				charNum+=1
			}

			index += 1
		}
		return charNum
	}


	/**
	 * 实时加载评测规则
	 *
	 * @param list 评测集合
	 * @return 滚动多少像素
	 */
	fun setRealTimeText(list: List<TextCharBean>): Int {
		// While hidden, the applied count is not advanced, so missed entries are applied on the
		// next call made while shown.
		if (stopRealTimeEva) return 0

		if (!isShown) return 0

		// The list is cumulative; only the new tail is applied. A shorter list is taken as a
		// restart: its size is stored and nothing is applied.
		val dif = if (list.size >= mLastRealTimeSize) {
			list.size - mLastRealTimeSize
		} else 0

		if (dif<=0) {
			mLastRealTimeSize = list.size
			return 0
		}

		// Walks the new entries from newest to oldest.
		for ( i in 0 until dif) {
			val index = list.lastIndex - i
			val get = list[index]
			try {
				Log.i("EVA_TEST", "get -> $get")
				val b = mEvaDataBean.get(get.evaIndex)
				// Goes from evaIndex to oriIndex and back to the same shared bean. A missing entry
				// throws and is only logged, so other entries still apply.
				val e = mOriDataBean.get(b.oriIndex)
				// A result whose word differs from the laid-out character keeps the normal colour
				// but is still marked as read.
				e.color = if (get.word != b.word) normalColor else get.color
				e.readed = true
			}catch (e: Exception) {
				e.printStackTrace()
				Log.e("RealTimeEvaError",get.toString())
			}
		}

		mLastRealTimeSize = list.size

		val lastEvaIndex = list.lastOrNull()

		//当前阅读行
		if (lastEvaIndex != null) {
			try {
				mEvaDataBean.get(lastEvaIndex.evaIndex)?.let {
					val oriIndex = it.oriIndex
					if (this::mLineRange.isInitialized){
						val size = mLineRange.size()
						if (size > 0){
							// No break: if several ranges contained the index, the last one
							// checked would win.
							for (i in 0 until size){
								val k = mLineRange.keyAt(i)
								val v = mLineRange.valueAt(i)
								if (oriIndex in v.first..v.last) {
									mCurrReadLine = k
								}
							}
						}
					}
				}
			}catch (ex: Exception) {
				ex.printStackTrace()
			}
		}

		invalidateMySelf()
		// Offset that would centre the current line in the parent's visible area; a line at 900
		// with 1200 visible gives 300.
		return getCurrLinePos() - getParentHeight() / 2
	}

	private val heightRect = Rect()

	private fun getParentHeight(): Int {
		parent?.let { p ->
			if (p is ViewGroup) {
				// Uses the parent's visible height when possible, which can be smaller than its
				// full height inside a scroll container.
				p.getLocalVisibleRect(heightRect)
				return heightRect.height()
			}
		}
		return height
	}

	/**
	 * 获取当前阅读行在屏幕的位置
	 */
	private fun getCurrLinePos(): Int {
		// getCurrPos returns screen coordinates; removing this view's screen y gives a y relative
		// to the view's top.
		val p = getCurrPos()
		val int = IntArray(2)
		getLocationOnScreen(int)
		return (p.y - int[1]).toInt()
	}

	private fun invalidateMySelf() {
		// Can be called from any thread: invalidate on the main thread, postInvalidate otherwise.
		if (Thread.currentThread() == Looper.getMainLooper().thread){
			invalidate()
		}else {
			postInvalidate()
		}
	}


	/**
	 * 找下一个单词
	 */
	private fun findNextWord(index: Int, content: String): String {
		// Returns the first character at or after index that is outside parentheses and not a
		// symbol. Because of pos > 0, index 0 returns "".
		var pos = index
		var tag = false
		while (pos > 0 && pos < content.length) {
			val str = content[pos++].toString()
			if (str == "(") {
				tag = true
				continue
			} else if (str == ")") {
				tag = false
				continue
			}
			if (!tag && !EvaViewBean.SYMBOLS.contains(str)) {
				return str
			}
		}
		return ""
	}

	override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
		super.onSizeChanged(w, h, oldw, oldh)
		mWidth = w
		mHeight = h
		// Only a width change alters how many characters fit per line, so only then are the lines
		// rebuilt and the height remeasured.
		if (w != oldw) {
			initMaxNumber()
			if (mContent.isNotEmpty()) {
				initDrawData(mContent)
				requestLayout()
			}
		}
	}

	override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec)

		mTitleHeight = getCharHeight(mTitlePaint)
		mAuthorHeight = getCharHeight(mAuthorPaint)
		normalCharHeight = getCharHeight(mPaint)
		// 处理wrap_content
		var hResult = 0f

		val hMode = View.MeasureSpec.getMode(heightMeasureSpec)
		val hSize = View.MeasureSpec.getSize(heightMeasureSpec)

		// For wrap_content or unspecified heights, mirrors onDraw: title lines, one author line,
		// body lines, a gap per line, plus one body height.
		if (hMode == View.MeasureSpec.AT_MOST || hMode == View.MeasureSpec.UNSPECIFIED) {

			if (this::mLineNums.isInitialized) {
				val length = mLineNums.size()
				val p = mTitleLineNum
				// With 5 lines and one title line: titleHeight + authorHeight + 3*bodyHeight +
				// 5*50, then one more bodyHeight is added below.
				hResult += if (length > p + 1) {
					((p*mTitleHeight+ mAuthorHeight + (length - p - 1) * normalCharHeight)) + length * CURR_LINE_SPACING
				}else if (length == p) {
					(p*mTitleHeight+ p * CURR_LINE_SPACING)
				}else if (length == p+1){
					(p*mTitleHeight+ p * CURR_LINE_SPACING) +mAuthorHeight + CURR_LINE_SPACING
				}else 0f

				hResult += normalCharHeight
			}

		}else hResult = hSize.toFloat()

		val realWidth = getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
		setMeasuredDimension(realWidth, hResult.toInt())
	}

	/**
	 * 拿到文字高度
	 */
	private fun getCharHeight(paint: Paint): Float {
		// Full line height, including the gap above the next line, so lines drawn this far apart
		// never overlap.
		paint.fontMetrics.run {
			return bottom - top + leading
		}
	}

	override fun onDraw(canvas: Canvas?) {
		if (canvas == null) return
		if (!this::mTextList.isInitialized) return

		mTextList.apply {
			var startWidth = 0f
			// The first baseline sits one title height down plus room for spelling marks drawn
			// above the glyphs.
			var top = mTitleHeight + SpellMark.getSpellHeight(mMarkPaint)
			var charWidth: Float
			var charSpace: Float
			var index = 0

			var currLineIndex = 0	// 当前行数
			var currAxisX = 0f		// 当前横轴x的值
			var currAddX = 0f		// 每个单词累加X值
			var currLineChar = 0	// 折行后的单词计数

			var currTextColor = normalColor
			var currEvaLen = 0
			while (index < size) {
				val word = get(index)
				// Separators, parenthesised text and symbols are skipped here exactly as in
				// initDrawData, so drawn characters line up with mLineNums.
				if (isLineSeparator(word)) {
					index += 1
					continue
				}

				// 跳过括号里面的内容
				if (currEvaLen>0){
					currEvaLen -= 1
					index ++
					continue
				}

				if (word.toString() == "(" ){
					var symlen = 0
					for (m in index + 1 until this.size) {
						val c = get(m)
						symlen += 1
						if (c.toString() ==")") {
							break
						}
					}
					currEvaLen = symlen
					index ++
					continue
				}

				if (EvaViewBean.SYMBOLS.contains(word.toString())){
					index ++
					continue
				}

				val realLine = getCurrLine(index)

				// startWidth is 0 only at the start of a row, so the centring offset is computed
				// once per row.
				startWidth = if (startWidth == 0f) {
					findLineStartX(currLineIndex)
				}else startWidth

				// With a one-character separator, title characters are 0 until filterIndexTitle
				// and author characters filterIndexTitle+1..filterIndexAuthor; the boundary index
				// itself takes the title branch.
				if (index in 0..filterIndexTitle) {
					mPaint.textSize = titleTextSize
					mPaint.typeface = Typeface.DEFAULT_BOLD
					charWidth = mTitleWidth
					charSpace = CHAR_SPACE_TITLE
				}else if ((index <= filterIndexAuthor && index >= filterIndexTitle)) {
					mPaint.textSize = authorTextSize
					mPaint.typeface = Typeface.DEFAULT
					charWidth = mAuthorWidth
					charSpace = CHAR_SPACE_AUTHOR
				} else {
					mPaint.textSize = normalTextSize
					mPaint.typeface = if (bold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
					charWidth = normalCharWidth
					charSpace = CHAR_SPACE
				}

				//该评测文字
				val getTextLine = mOriDataBean.get(index)
				Log.i("word", "word==$word")
				//当前文字颜色
				currTextColor = getTextLine?.color?:normalColor
				mPaint.color = currTextColor
				currAxisX = startWidth+currAddX
				//记录每个字的原始坐标
				val point = mOriTextCoord.get(index)?: PointF().apply {
					mOriTextCoord.put(index, this)
				}
				//开始打印
				point.set(currAxisX, top)
				//文字
				canvas.drawText(word.toString(), currAxisX, top, mPaint)
				//字上写字
				drawMark(currAxisX, top, index, canvas, getTextLine?.readed?:false,currTextColor, charSpace)

				// Advances by glyph width plus gap; when the row's count from mLineNums is
				// reached, the baseline moves down one body height plus line spacing.
				currAddX += charWidth+charSpace
				currLineChar += 1

				val lineChar = getCurrLineNums(realLine)
				if (currLineChar == lineChar){
					top += (normalCharHeight + CURR_LINE_SPACING)
					currLineIndex += 1
					currLineChar = 0
					startWidth = 0f
					currAddX = 0f
				}

				index++
			}
		}
	}

	/**
	 * Centres a row: (width - n*w - (n-1)*s)/2; width 1000, 13 body chars of 30 with gap 50 gives
	 * 5. Row 0 uses title metrics, row 1 author metrics, later rows body metrics.
	 */
	private fun findLineStartX(line: Int): Float{
		var x = 0f
		if (this::mLineNums.isInitialized) {
			if (line <= mLineNums.size()-1){
				val lineMap = mLineNums[line]
				var space = CHAR_SPACE_TITLE
				var lineWidth = when(line) {
					0 -> {
						(width - (lineMap*mTitleWidth)-(lineMap - 1)*space)
					}
					1 -> {
						space = CHAR_SPACE_AUTHOR
						(width - (lineMap*mAuthorWidth)-(lineMap - 1)*space)
					}
					else -> {
						space = CHAR_SPACE
						(width - (lineMap*normalCharWidth)-(lineMap - 1)*space)
					}
				}
				x = lineWidth/2 //居中算法
			}
		}

		return x
	}

	/**
	 * 画评测标记
	 */
	private fun drawMark(textX: Float, textY: Float, index: Int, canvas: Canvas, readed: Boolean, currTextColor: Int, fontSpace: Float) {
		// Collects every mark group holding this character: group 8 only when spelling is on, the
		// others only when marks are on.
		mDrawMarkCache.clear()
		mModels.let { map ->

			(0 until map.size()).forEach {
				val key = map.keyAt(it)
				val value: SparseArray<EvaViewBean> = map.get(key)
				//判断是否有mark
				if (value.indexOfKey(index) >= 0) {
					if (key != 8) {
						//普通mark
						if (isMarkEnable()) {
							mDrawMarkCache.add(value)
						}
					} else {
						//拼读mark
						if (isSpellEnable()) {
							mDrawMarkCache.add(value)
						}
					}
				}
			}

			if (mDrawMarkCache.isEmpty()) {
				return
			}

			//绘制mark
			for (value in mDrawMarkCache) {
				value[index]?.let {
					val imark = mMarkCache.run {
						var m = get(it.mark)
						if (m == null) {
							m = MarkFactory.create(it.mark)
							put(it.mark, m)
						}
						m
					}
					// Spelling text is drawn in the character's current colour once read,
					// otherwise in spellColor.
					if (imark is SpellMark) {
						mMarkPaint.color = if (readed) currTextColor else spellColor

						imark.spell = it.word
					}
					// Title characters use title height and width; author characters get author
					// width but body height.
					val height = if (index >= 0 && index <= filterIndexTitle) mTitleHeight else normalCharHeight
					val currTextWidth = if (index >= 0 && index <= filterIndexTitle) mTitleWidth else (if (index <= filterIndexAuthor && index >= filterIndexTitle) mAuthorWidth else normalCharWidth)
					imark.draw(context = context, textX = textX,textY = textY,canvas= canvas,paint=mMarkPaint,textWidth=currTextWidth,textHeight=height,fontSpace= fontSpace)

					//重置为下一个mark做准备
					mMarkPaint.color = markColor
				}
			}
		}

	}

	/**
	 * 当前字符待绘制的mark
	 */
	private val mDrawMarkCache = mutableListOf<SparseArray<EvaViewBean>>()


	/**
	 * 是否画mark
	 */
	private fun isMarkEnable(): Boolean {
		return markSwitch
	}

	/**
	 * 是否画spell
	 */
	private fun isSpellEnable(): Boolean {
		return spellSwitch
	}

	/**
	 * 获取当前阅读到什么位置
	 *
	 * @param evaIndex 默认当前阅读的最后一个字符
	 */
	private fun getCurrPos(evaIndex: Int = -1): PointF {
		// With a known evaIndex whose recorded position is non-zero, returns that character's
		// screen point; otherwise estimates from mCurrReadLine.
		val array = IntArray(2)
		getLocationOnScreen(array)

		if (evaIndex != -1) {
			val oriIndex =
				mEvaDataBean.get(evaIndex)?.oriIndex

			if (oriIndex != null) {
				val p = mOriTextCoord.get(oriIndex)
				if (p != null && p.y != 0f && p.x != 0f) {
					return PointF(
						array[0] + p.x,
						array[1] + p.y
					)
				}
			}
		}

		// x is the row's left edge after centring plus one body character width, in screen
		// coordinates.
		val x = (width - findLineStartEnd(mCurrReadLine)) / 2 + normalCharWidth + array[0]
		val ym = when {
			mCurrReadLine > (mTitleLineNum + 1) -> {
				mTitleLineNum* mTitleHeight + mAuthorHeight +(mCurrReadLine - mTitleLineNum - 1)*normalCharHeight + mCurrReadLine * CURR_LINE_SPACING
			} mCurrReadLine ==  mTitleLineNum -> {
				(mTitleLineNum * mTitleHeight) + mTitleLineNum * CURR_LINE_SPACING
			} mCurrReadLine == (mTitleLineNum+1) -> {
				(mTitleLineNum * mTitleHeight) + mTitleLineNum * CURR_LINE_SPACING + mAuthorHeight+ CURR_LINE_SPACING
			} else -> 0f
		}

		val y = (normalCharHeight / 2 + array[1]) + ym
		return PointF(x, y)
	}

	/**
	 * Total row width n*w + (n-1)*s; the literal gaps 20 and 50 equal the title/author and body
	 * spacing constants.
	 */
	private fun findLineStartEnd(line: Int): Float{
		var x = 0f
		if (this::mLineNums.isInitialized) {
			if (line <= mLineNums.size()-1){
				val lineMap = mLineNums[line]
				var space = 20f
				var lineWidth = when(line) {
					0 -> {
						(lineMap*mTitleWidth)+(lineMap - 1)*space
					}
					1 -> {
						space = 20f
						(lineMap*mAuthorWidth)+(lineMap - 1)*space
					}
					else -> {
						space = 50f
						(lineMap*normalCharWidth)+(lineMap - 1)*space
					}
				}
				x = lineWidth
			}
		}

		return x
	}

	private fun isLineSeparator(it: Char) = it.toString() == System.lineSeparator()

	/**
	 * Returns the display line whose original-index range contains index, or -1 when none does.
	 */
	private fun getCurrLine(index: Int): Int {
		val size = mLineRange.size()
		if (size > 0){
			for (i in 0 until size){
				val k = mLineRange.keyAt(i)
				val v = mLineRange.valueAt(i)
				if (index in v.first..v.last) {
					return k
				}
			}
		}
		return -1
	}


	private fun getCurrLineNums(index: Int) = mLineNums.get(index)


	/**
	 * 重置
	 */
	fun reset() {
		// Clears read state and restores normal colour on the shared beans, keeping the layout and
		// marks.
		mCurrReadLine = -2
		mEvaDataBean?.apply {
			if (size() > 0) {
				(0 until size()).forEach {
					val value = valueAt(it)
					value.readed = false
				}
			}
		}

		mOriDataBean?.apply {
			if (size() > 0) {
				(0 until size()).forEach {
					val value = valueAt(it)
					value.readed = false
					value.color = normalColor
				}
			}
		}

		invalidateMySelf()
	}

	override fun onDetachedFromWindow() {
		// Clears the beans, so results sent after detaching are dropped until setEvaluationText
		// runs again; drawing then falls back to normalColor.
		super.onDetachedFromWindow()
		mLastRealTimeSize = 0
		mEvaDataBean.clear()
		mOriDataBean.clear()
	}

	override fun computeScroll() {
		if (mScroller.computeScrollOffset()) {
			scrollTo(mScroller.currX, mScroller.currY)
		}
	}

	/**
	 * One scored character: evaIndex is its place among scored characters, oriIndex its place in
	 * the full text.
	 */
	class TextCharBean() : Parcelable {
		var evaIndex: Int = -1 //评测的index
		var oriIndex: Int = -1 //原始字符串的index
		var color: Int = -1
		var word: String? = null
		var readed: Boolean = false

		/**
		 * Reads fields in the order writeToParcel writes them. readed is not parcelled and comes
		 * back false.
		 */
		constructor(parcel: Parcel) : this() {
			evaIndex = parcel.readInt()
			oriIndex = parcel.readInt()
			color = parcel.readInt()
			word = parcel.readString()
		}

		override fun writeToParcel(parcel: Parcel, flags: Int) {
			parcel.writeInt(evaIndex)
			parcel.writeInt(oriIndex)
			parcel.writeInt(color)
			parcel.writeString(word)
		}

		override fun toString(): String {
			return "TextCharBean(evaIndex=$evaIndex, oriIndex=$oriIndex, color=$color, word=$word)"
		}

		override fun describeContents(): Int {
			return 0
		}

		/**
		 * Standard Parcelable creator that rebuilds beans through the parcel constructor.
		 */
		companion object CREATOR : Parcelable.Creator<TextCharBean> {
			override fun createFromParcel(parcel: Parcel): TextCharBean {
				return TextCharBean(parcel)
			}

			override fun newArray(size: Int): Array<TextCharBean?> {
				return arrayOfNulls(size)
			}
		}
	}
}
