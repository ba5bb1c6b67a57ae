package com.example.yougusdk.bean.request

/**
 * Every score and count defaults to 0 and every text field to null, so a field left unset cannot
 * be told apart from a real zero score.
 */
class OpusInfoQt {

    var  totalScore:Int =  0//总分
    var  voiceUrl:String? =  null//录音路径
    var  analyseWords:String? = null
    var  studentId:Int = 0
    var  toneScore:Int= 0 //声调分数
    var  wordLevel3:Int = 0 //单词等级3的个数
    var  fluencyScore:Int = 0 //流利度分数
    var  courseId:Int = 0
    var  opusId:Int = 0

    var  section: String?= null//使用情况
    var  pronScore:Int = 0//发音分数
    var  wordNum:Int= 0 //句子包含总单词数
    var  readContents:String? =  null//完整句子拼接好的
    var  title:String? = null
    var  integrityScore: Int = 0;//完整度分数
    var  phnScore: Int = 0;//音素分数
    var  wordLevel2: Int= 0 ;//单词等级2的个数
    var  wordLevel4: Int =  0//单词等级4的个数
    var  accuracyScore: Int= 0 ;//准确度分数
    var  tongueScore: Int= 0 ;//舌位分数
    var  noseScore: Int= 0 ;//鼻音分数
    var  wordLevel1: Int= 0 ;//单词等级1的个数
    var  kind: Int= 0
    var  homeworkId: Int= 0 ;//练习作业id
}
