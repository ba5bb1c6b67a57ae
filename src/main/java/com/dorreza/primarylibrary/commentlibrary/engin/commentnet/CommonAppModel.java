/*
 * Wraps each server endpoint the app uses in one static method that builds a request object,
 * chooses a path, and hands the path, a tag, the request, the reply class and the caller's
 * listener to FFOkHttpHelper. The helper's RequestCall is returned unchanged, and the parsed reply
 * reaches the caller only through the HttpResultListener, typed to match the reply class passed
 * alongside it. The class declares no fields. A few methods read UserInfoManager to pick a path or
 * fill an id. Methods that take an Activity route through a dialog-showing helper or build a
 * dialog with DialogUtil first.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet;

import android.app.Activity;
import android.text.TextUtils;

import com.dorreza.primarylibrary.commentlibrary.apis.model.ChildNewsVo;
import com.dorreza.primarylibrary.commentlibrary.apis.model.EnumListVo;
import com.dorreza.primarylibrary.commentlibrary.apis.model.JobVo;
import com.dorreza.primarylibrary.commentlibrary.apis.model.LevelListReq;
import com.dorreza.primarylibrary.commentlibrary.apis.model.LevelLstVo;
import com.dorreza.primarylibrary.commentlibrary.apis.model.MiscNewsListVo;
import com.dorreza.primarylibrary.commentlibrary.apis.model.PhoneVo;
import com.dorreza.primarylibrary.commentlibrary.apis.model.ReadWorkRecordVoTwo;
import com.dorreza.primarylibrary.commentlibrary.apis.model.WorkRecVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.AcInterestBookListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.AcSearchBooksResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ActivityBookResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ActivityRecordResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ActivityResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.AddMyBooksResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.AlarmTimerLimitResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.BarrierTaskResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.BookListBooksReq;
import com.dorreza.primarylibrary.commentlibrary.commentbean.BookListInfoResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.BookListNewReq;
import com.dorreza.primarylibrary.commentlibrary.commentbean.BookRandModelVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.BookRankListArr;
import com.dorreza.primarylibrary.commentlibrary.commentbean.BookRankVos;
import com.dorreza.primarylibrary.commentlibrary.commentbean.BookRecommendListVos;
import com.dorreza.primarylibrary.commentlibrary.commentbean.CardLostAuthResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.CardLostResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ChangeReadingBookResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.CheckPointListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.CreateAcBookResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.CreateStudentBookResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.DailyRecordListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.EndReadingTimerResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.InviteStudentReq;
import com.dorreza.primarylibrary.commentlibrary.commentbean.InviteStudentVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ManualClockingResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.MyBattleResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.MyHomeBooksResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.NewRecommendListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.NormalTaskResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.OpenChestResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PhaseInfoResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PickBookCollectListResponse;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PickBookCommentListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PickBookCommentResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PickRecommendBookListResponse;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PkMemberListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PkMemberRankingResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PostsVisibleRangeResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ProjectListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ProjectResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PublishThemeListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.RPBookListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ReadBarrierListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ReadEventResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ReadRankingListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ReadTaskListReq;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ReadTaskVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ReadingBookListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ReadingEssayCommitResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ReadingEssayResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ReadingHistoryResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ReadingTimerResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.RecomendBookListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.RereadActivityBookReq;
import com.dorreza.primarylibrary.commentlibrary.commentbean.RereadActivityBooksResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.SignActivityResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.StudentActivityRecordResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.SubjectReadTaskResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.SxjAcSearchBooksResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.SxjBookInfoResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.SxjShareBookResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.TaskListReq;
import com.dorreza.primarylibrary.commentlibrary.commentbean.TaskListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.TaskListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.TaskSubmitRecordListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ThemeBarrierRankReq;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ThemeBarrierRankVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ThemeJoinListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ThemeReadInfoReq;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ThemeReadInfoVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ThemeReadListReq;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ThemeReadListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ThemeReadTypeVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ThemeRecordResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ThemejoinInfoReq;
import com.dorreza.primarylibrary.commentlibrary.commentbean.YaheAiLoginInfoVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ZhangyueBookInfoReq;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ZhangyueBookInfoVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ZhangyueBookReq;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ZhangyueBookVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ZhangyueLabelBookVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.ContentTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.AccountManageResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ActivateStudentReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ActivateStudentResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ActivityRecordReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.AddCardReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.AddMyBookReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.AddToPlanReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.AdverReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.AdvertResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.AlarmSettingReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BasePageReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BattleRankGetReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BindUserMsgConfirmReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BindUserMsgConfirmResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BindUserMsgReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BindUserMsgResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BindUserPassWordReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BindUserPassWordResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BookAssessResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BookLikeReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BookListInterestResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BookRequestVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BookResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BorrowedListResp;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BrrowingListResp;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.CancelReserveResp;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.CardLostAuthReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.CardLostReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ChangeBindPhoneNoReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ChangeReadingBookReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.CityListReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.CityListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ClickStatisticsReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ClickTypeVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.CollectListResp;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.CollectReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.CommentListReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.CommentListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.CommentReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.CommentResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.CompilationListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ConfigResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ConfirmChangeReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ConfirmPasswordReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.CreateActivityBookstReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.CreateStudentBookReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.CreateStudentReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.CreateStudentResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.DailyRecordListReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.DeletePlanReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.DistrictListReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.DistrictListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.EBookReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.EBookUrlVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.EndReadingTimerReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ExtensionReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ExtensionResp;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.GetBookBySchoolResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.GetBorrowReportReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.GetBorrowReportResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.GetMyInterestTagReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.GetMyInterestTagResp;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.GetRecomandBookReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.GetRecomandBookResp;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.GetTagReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.GetTagResp;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.GetTeacherPermissionResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.GetUserInfoReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.GetUserInfoResp;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.GradeListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.HeadUploadReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.HeadUploadResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.HomePageResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.HotSearchResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.InterestBookListInfoResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.InterestBookListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.InvalidCardReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.JpushReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.LabelListReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.LabelListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.LabelPostsListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.LatestReadPlanResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.LaunchScreenResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.LearningRecordTypeListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.LikeResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.LoginReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.LoginResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ManualClockingReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.MeResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.MsgListReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.MsgListResp;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.MsgSortResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.MyBattleGetReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.MyCommentResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.NewReplyNoResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.OpenChestReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.PostingReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.PostingsResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.PrepareResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ProvinceListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.RPCollectListResp;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.RPSearchBookResp;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.RaiBookReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.RaiResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ReadHomeModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ReadHomeReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ReadPlanListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ReadPlanResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ReadRankGetReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ReadRecordReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ReadingEssayAddReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ReadingEssayCommitReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ReadingTimerReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.RegisterReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.RegisterResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.RegisterSmsCodeReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.RegisterSmsCodeResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ReplyListReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ReplyListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ReplyNoticeListReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ReplyNoticeListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ReplyReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ReplyResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ReportCommentReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ReserveListResp;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ReserveRequestVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ReserveResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.SchoolListReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.SchoolListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ScoreResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.SearchAcBookReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.SearchBookReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.SearchBookResp;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.SeeAcBookReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.SettingDefaultStuReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.SettingDefaultStuResp;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ShareWorkReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.SignActivityReqVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.SignInResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.SubmitBookTestResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.SubmitPrepareReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.SubmitPrepareResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.SubmitTaskRecordReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.SubmitTaskReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.SubmitTaskTitleRecordReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.SubmitedWorkResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.SxjBookInfoReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.SxjSearchAcBookReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.SxjShareBookReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.TopicListSearchResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.UnCardResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.UpdateInterestTagReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.UpdateInterestTagResp;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.UpdateUserInfoReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.UpdateUserInfoResp;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.UploadFileReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.UploadFileResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.UserOnlineLogReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.VersionResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.WebChartBindReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.WebChartBindResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.WebChartLoginResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.WorkGetReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.WorkGetResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.WorkLikeReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.WorkLikeResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.WorkListForTypeReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.WorkListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.WorkQuestionResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.WorkReadModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.WorkReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.WorkResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.WxLoginReq;
import com.dorreza.primarylibrary.commentlibrary.lib.zhy.http.okhttp.request.RequestCall;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.vo.ActivityHomeVo;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.vo.AddStdentVo;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.vo.BookMsgModle;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.vo.BookMsgVo;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.vo.JfenDataVo;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.vo.JfenVo;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.vo.JobsVo;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.vo.ModPassWordVo;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.vo.PickBookTjVoArr;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.vo.ReadTypeListVo;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.vo.RegisterModle;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.vo.StarHomeVo;
import com.dorreza.primarylibrary.commentlibrary.ui.readnew.bean.readevenness.ReadEvennessHome;
import com.dorreza.primarylibrary.commentlibrary.ui.readnew.bean.readplanbean.ReadPlanHomeResponseVo;
import com.dorreza.primarylibrary.commentlibrary.ui.readnew.bean.readplanbean.RecommendBookListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.modle.BookListReq;
import com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.modle.LevRankingVo;
import com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.modle.MyFootPrintVo;
import com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.modle.MyReadInfoVo;
import com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.modle.PersonReportVo;
import com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.modle.ProjectListVoReq;
import com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.modle.ReadFooterListVo;
import com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.modle.SubProjectListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.modle.beanvo.HomeNewPageVo;
import com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.modle.beanvo.ReadRankingListBeanVo;
import com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.modle.beanvo.ReadRankingListVo;
import com.dorreza.primarylibrary.commentlibrary.util.DialogUtil;
import com.dorreza.primarylibrary.commentlibrary.util.UserInfoManager;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holder of static request builders, one per server path or path variant, with no instance state;
 * callers use the static methods directly. Several methods share one path and differ only in reply
 * class, request type or dialog handling, so a path change usually has to be repeated in each of
 * them.
 */
public class CommonAppModel {


    /**
     * 家长版-全局接口地址
     *
     * @return
     */
    public static RequestCall parentApiServer(HttpResultListener<ApiServerResponseVo> httpResultListener) {

        // Unlike the other methods, the path here comes from CommonUrlManager.URL_PARENT_SERVER
        // rather than a literal. An empty BaseReq and an empty tag are passed, so the reply is
        // parsed as ApiServerResponseVo with no caller input at all.
        return FFOkHttpHelper.get(CommonUrlManager.URL_PARENT_SERVER, "", new BaseReq(), ApiServerResponseVo.class, httpResultListener);
    }

    /**
     * 教师版-全局接口地址
     *
     * @return
     */
    public static RequestCall teacherApiServer(HttpResultListener<ApiServerResponseVo> httpResultListener) {

        // Mirrors parentApiServer field for field; only the CommonUrlManager constant differs, so
        // both parse the same ApiServerResponseVo shape and a change to that class affects both.
        return FFOkHttpHelper.get(CommonUrlManager.URL_TEACHER_SERVER, "", new BaseReq(), ApiServerResponseVo.class, httpResultListener);
    }

    /**
     * The caller builds the whole ReplyNoticeListReq, paging included; this method adds nothing
     * and passes an empty tag. The path sits under /app/cm, beside newReplyNo and myComment rather
     * than the /app/system comment paths.
     */
    public static RequestCall replyNoticeList(ReplyNoticeListReq request, HttpResultListener<ReplyNoticeListResponseVo> httpResultListener) {

        return FFOkHttpHelper.get("/app/cm/replyNoticeList", "", request, ReplyNoticeListResponseVo.class, httpResultListener);
    }

    /**
     * 用户登录
     *
     * @param request
     * @param httpResultListener
     * @return
     */
    public static RequestCall userLogin(LoginReq request, HttpResultListener<LoginResponseVo> httpResultListener) {

        // LoginReq and LoginResponseVo are reused by yanStudent and yanStudentTwo on other
        // /app/act paths, so a field added to either class changes what all three methods send or
        // parse.
        return FFOkHttpHelper.post("/app/act/login", "", request, LoginResponseVo.class, httpResultListener);
    }

    /**
     * Takes no request from the caller; a fresh BaseReq is built on each call, so whatever BaseReq
     * fills by default is all the server gets here.
     */
    public static RequestCall userLoginOut(HttpResultListener<BaseResponseVo> httpResultListener) {
        return FFOkHttpHelper.post("/app/act/logout", "", new BaseReq(), BaseResponseVo.class, httpResultListener);
    }

    /**
     * 获取老师信息接口
     *
     * @param
     * @param httpResultListener
     * @return
     */
    public static RequestCall teacherInfoGets(String tag, HttpResultListener<MeResponseVo> httpResultListener) {
        // This uses the same /app/act/me endpoint as userInfoGet, but parses the reply into
        // MeResponseVo. A change to the server reply affects both methods. tag is forwarded
        // unchanged as the second argument.
        return FFOkHttpHelper.get("/app/act/me", tag, new GetUserInfoReq(), MeResponseVo.class, httpResultListener);
    }

    /**
     * 获取用户信息接口
     *
     * @param
     * @param httpResultListener
     * @return
     */
    public static RequestCall userInfoGet(String tag, HttpResultListener<GetUserInfoResp> httpResultListener) {
        // A new GetUserInfoReq is built on each call with no fields set here, so only what that
        // class fills on its own is sent; the caller controls only the tag and the listener.
        return FFOkHttpHelper.get("/app/act/me", tag, new GetUserInfoReq(), GetUserInfoResp.class, httpResultListener);
    }

    /**
     * 获取版本信息
     *
     * @param
     * @param httpResultListener
     * @return
     */
    public static RequestCall version(HttpResultListener<VersionResponseVo> httpResultListener) {

        // No caller input beyond the listener: an empty BaseReq and an empty tag are passed, and
        // the reply is parsed as VersionResponseVo.
        return FFOkHttpHelper.get("/app/system/version", "", new BaseReq(), VersionResponseVo.class, httpResultListener);
    }

    /**
     * 日志
     *
     * @param request
     * @param httpResultListener
     * @return
     */
    public static RequestCall userOnlineLog(UserOnlineLogReq request, HttpResultListener<BaseResponseVo> httpResultListener) {

        // The caller's UserOnlineLogReq is forwarded unchanged with an empty tag; the reply is the
        // plain BaseResponseVo, so only what that base class holds comes back.
        return FFOkHttpHelper.post("/app/system/userOnlineLog", "", request, BaseResponseVo.class, httpResultListener);
    }

    /**
     * 安卓相关配置
     *
     * @param request
     * @param httpResultListener
     * @return
     */
    public static RequestCall config(BaseReq request, HttpResultListener<ConfigResponseVo> httpResultListener) {

        // Unlike version and launchScreen's neighbours that build their own empty BaseReq, this
        // one takes the BaseReq from the caller, so any id or other BaseReq field the caller sets
        // is forwarded.
        return FFOkHttpHelper.get("/app/system/config", "", request, ConfigResponseVo.class, httpResultListener);
    }

    /**
     * 极光提交接口
     *
     * @param request
     * @param httpResultListener
     * @return
     */
    public static RequestCall jpushId(JpushReq request, HttpResultListener<BaseResponseVo> httpResultListener) {
        // JpushReq is forwarded as given; the reply is only a BaseResponseVo, so the caller learns
        // the outcome but gets no data back.
        return FFOkHttpHelper.post("/app/system/jpushId", "", request, BaseResponseVo.class, httpResultListener);
    }

    /**
     * 启动页
     *
     * @param request
     * @param httpResultListener
     * @return
     */
    public static RequestCall launchScreen(BaseReq request, HttpResultListener<LaunchScreenResponseVo> httpResultListener) {
        // Same shape as config: a caller-built BaseReq, an empty tag, and a reply parsed as
        // LaunchScreenResponseVo.
        return FFOkHttpHelper.get("/app/system/launchScreen", "", request, LaunchScreenResponseVo.class, httpResultListener);
    }

    /**
     * 新消息数
     *
     * @param
     * @param httpResultListener
     * @return
     */
    public static RequestCall newMsgNo(HttpResultListener<NewMsgNoResponseVo> httpResultListener) {
        // Sits under /app/system while the matching reply count in newReplyNo sits under /app/cm;
        // both send a fresh empty BaseReq and differ only in path and reply class.
        return FFOkHttpHelper.get("/app/system/newMsgNo", "", new BaseReq(), NewMsgNoResponseVo.class, httpResultListener);
    }

    /**
     * 新回复数
     *
     * @param
     * @param httpResultListener
     * @return
     */
    public static RequestCall newReplyNo(HttpResultListener<NewReplyNoResponseVo> httpResultListener) {
        // Pairs with newMsgNo: same empty request and tag, reply parsed as NewReplyNoResponseVo
        // from the /app/cm path.
        return FFOkHttpHelper.get("/app/cm/newReplyNo", "", new BaseReq(), NewReplyNoResponseVo.class, httpResultListener);
    }

    /**
     * @param request
     * @param httpResultListener
     * @return
     */
    public static RequestCall msgList(MsgListReq request, HttpResultListener<MsgListResp> httpResultListener) {

        // The whole MsgListReq, paging included, comes from the caller; the path is
        // /app/system/msg, not a name matching the method.
        return FFOkHttpHelper.get("/app/system/msg", "", request, MsgListResp.class, httpResultListener);
    }

    /**
     * @param
     * @param httpResultListener
     * @return
     */
    public static RequestCall msgSort(HttpResultListener<MsgSortResponseVo> httpResultListener) {

        // Sends an empty BaseReq; any filter for the sort list would have to live in BaseReq
        // itself since nothing else is set.
        return FFOkHttpHelper.get("/app/system/msgSort", "", new BaseReq(), MsgSortResponseVo.class, httpResultListener);
    }

    /**
     * 发送验证码
     *
     * @param type               0.注册 1. 2. 修改密码
     * @param account
     * @param httpResultListener
     * @return
     */
    public static RequestCall userRegisterOrUpdatePwdCodeSmsGet(int type, String account, String tag, HttpResultListener<RegisterSmsCodeResponseVo> httpResultListener) {
        // Only the account field is set on the request; nothing else in RegisterSmsCodeReq is
        // filled here.
        RegisterSmsCodeReq request = new RegisterSmsCodeReq();
        request.account = account;
        // The path starts as null and is filled by the branch on type below. Trace: type 0 picks
        // /app/act/registerSms, type 1 or 2 both pick /app/act/resetPasswordSms, so 1 and 2 are
        // not told apart by this method. Any other value leaves url null, and that null is what
        // gets passed on.
        String url = null;
        if (type == 0) {
            url = "/app/act/registerSms";
        } else if (type == 1 || type == 2) {
            url = "/app/act/resetPasswordSms";
        }
        // The caller's tag is forwarded here, unlike most methods in this class which pass an
        // empty string.
        return FFOkHttpHelper.post(url, tag, request, RegisterSmsCodeResponseVo.class, httpResultListener);
    }

    /**
     * 用户注册、修改密码
     *
     * @param type               0.注册 1. 2. 修改密码
     * @param account
     * @param password
     * @param checkCode
     * @param httpResultListener
     * @return
     */
    public static RequestCall userRegisterOrUpdatepwd(int type, String account, String password, String checkCode, Long rosterId, String tag, HttpResultListener<RegisterResponseVo> httpResultListener) {
        // All four caller values are copied onto one RegisterReq whichever path is chosen below,
        // so the reset-password path also receives rosterId; rosterId is a Long and may be null.
        RegisterReq request = new RegisterReq();
        request.account = account;
        request.password = password;
        request.checkCode = checkCode;
        request.rosterId = rosterId;
        // Same type mapping as userRegisterOrUpdatePwdCodeSmsGet. Example: type 2 with account,
        // password and code filled goes to /app/act/resetPassword; type 0 goes to
        // /app/act/register. Any other type leaves url null and it is passed on unchanged.
        String url = null;
        if (type == 0) {
            url = "/app/act/register";
        } else if (type == 1 || type == 2) {
            url = "/app/act/resetPassword";
        }
        return FFOkHttpHelper.post(url, tag, request, RegisterResponseVo.class, httpResultListener);
    }

    /**
     * 用户更新信息提交
     *
     * @param nickname
     * @param sexType
     * @param birthday
     * @param pictureUrl
     * @param httpResultListener
     * @return
     */

    public static RequestCall updateUserInfo(String nickname, int sexType, String birthday, String pictureUrl, String tag, HttpResultListener<UpdateUserInfoResp> httpResultListener) {
        UpdateUserInfoReq request = new UpdateUserInfoReq();
        request.nickname = nickname;
        // TextUtils.isEmpty is true for both null and a zero-length string, so an empty birthday
        // is sent as null while any non-empty string passes through untouched; nickname and
        // pictureUrl get no such treatment and are sent exactly as given.
        request.birthday = TextUtils.isEmpty(birthday) ? null : birthday;
        request.pictureUrl = pictureUrl;
        // sexType is a primitive int, so some value is always sent; a caller that passes 0 sends 0
        // rather than leaving the field out.
        request.sexType = sexType;
        // Despite the method name, the path is /app/act/parent; the caller's tag is forwarded.
        return FFOkHttpHelper.post("/app/act/parent", tag, request, UpdateUserInfoResp.class, httpResultListener);
    }

    /**
     * 获取账户信息
     *
     * @param httpResultListener
     * @return
     */
    public static RequestCall accountManage(HttpResultListener<AccountManageResponseVo> httpResultListener) {
        // No caller input but the listener; a fresh BaseReq and an empty tag are sent, and the
        // reply is parsed as AccountManageResponseVo.
        return FFOkHttpHelper.get("/app/act/accountManage", "", new BaseReq(), AccountManageResponseVo.class, httpResultListener);
    }

    /**
     * 确认密码
     *
     * @param password
     * @param httpResultListener
     * @return
     */
    public static RequestCall confirmPassword(ConfirmPasswordReq password, HttpResultListener<BaseResponseVo> httpResultListener) {
        // The parameter is named password but is the whole ConfirmPasswordReq, forwarded
        // unchanged; the reply is only a BaseResponseVo.
        return FFOkHttpHelper.post("/app/act/confirmPassword", "", password, BaseResponseVo.class, httpResultListener);
    }

    /**
     * 修改绑定手机号
     *
     * @param request
     * @param httpResultListener
     * @return
     */
    public static RequestCall changeBindPhoneNo(ChangeBindPhoneNoReq request, HttpResultListener<BaseResponseVo> httpResultListener) {
        // Forwards ChangeBindPhoneNoReq as given with an empty tag; the reply is a bare
        // BaseResponseVo.
        return FFOkHttpHelper.post("/app/act/changeBindPhoneNo", "", request, BaseResponseVo.class, httpResultListener);
    }

    /**
     * 确认修改
     *
     * @param request
     * @param httpResultListener
     * @return
     */
    public static RequestCall confirmChange(ConfirmChangeReq request, HttpResultListener<BaseResponseVo> httpResultListener) {
        // Forwards ConfirmChangeReq as given with an empty tag; like changeBindPhoneNo it returns
        // only a BaseResponseVo.
        return FFOkHttpHelper.post("/app/act/confirmChange", "", request, BaseResponseVo.class, httpResultListener);
    }

    /**
     * 绑定微信信息提交
     *
     * @param request
     * @param httpResultListener
     * @return
     */
    public static RequestCall webChartBind(WebChartBindReq request, HttpResultListener<WebChartBindResponseVo> httpResultListener) {
        // WebChartBindReq is forwarded unchanged; the reply class is WebChartBindResponseVo rather
        // than the bare base reply used by neighbouring account methods.
        return FFOkHttpHelper.post("/app/act/webChartBind", "", request, WebChartBindResponseVo.class, httpResultListener);
    }

    /**
     * 评论
     *
     * @param id
     * @param contentType
     * @param pictureArr
     * @param content
     * @param httpResultListener
     * @return
     */
    public static RequestCall postComment(long id, int contentType, List<String> pictureArr, String content, String tag, HttpResultListener<CommentResponseVo> httpResultListener) {
        // Builds the request field by field so callers need not construct a CommentReq; id and
        // contentType together pick what is being commented on.
        CommentReq commentReq = new CommentReq();
        commentReq.id = id;
        commentReq.contentType = contentType;
        // Gson turns the list into JSON array text, so the request carries a string, not a list.
        // Example: a list holding a.png and b.png becomes the text ["a.png","b.png"]. With Gson, a
        // null list serialises to the text null rather than leaving the field empty.
        commentReq.pictureUrlArr = new Gson().toJson(pictureArr);
        commentReq.content = content;

        // All three postComment overloads share this path and reply class; this one alone forwards
        // a caller tag.
        return FFOkHttpHelper.post("/app/system/comment", tag, commentReq, CommentResponseVo.class, httpResultListener);
    }


    /**
     * 评论
     */
    public static RequestCall postComment(CommentReq request, HttpResultListener<CommentResponseVo> httpResultListener) {
        // Second overload: the caller supplies a ready CommentReq, including pictureUrlArr already
        // in whatever form it wants, and no tag or dialog is involved.
        return FFOkHttpHelper.post("/app/system/comment", "", request, CommentResponseVo.class, httpResultListener);
    }

    /**
     * 评论
     */
    public static RequestCall postComment(Activity activity, CommentReq request, HttpResultListener<CommentResponseVo> httpResultListener) {
        // Third overload: goes through postWithDialog with the Activity, which takes no tag
        // argument; the request and reply are the same as the other two overloads.
        return FFOkHttpHelper.postWithDialog(activity, "/app/system/comment", request, CommentResponseVo.class, httpResultListener);
    }

    /**
     * 获取评论
     */
    public static RequestCall getCommentById(long id, int contentType, String tag, HttpResultListener<CommentResponseVo> httpResultListener) {
        // Uses the same path as postComment but through get, with a CommentReq holding only id and
        // contentType; content and picture fields stay unset, so the request acts purely as a
        // lookup key.
        CommentReq commentReq = new CommentReq();
        commentReq.id = id;
        commentReq.contentType = contentType;
        return FFOkHttpHelper.get("/app/system/comment", tag, commentReq, CommentResponseVo.class, httpResultListener);
    }

    /**
     * 获取评论列表
     */
    public static RequestCall commentList(CommentListReq request, HttpResultListener<CommentListResponseVo> httpResultListener) {
        // CommentListReq, paging included, is built by the caller; the reply is a
        // CommentListResponseVo, not the single CommentResponseVo used by getCommentById.
        return FFOkHttpHelper.get("/app/system/commentList", "", request, CommentListResponseVo.class, httpResultListener);
    }


    /**
     * 点赞
     *
     * @param request
     * @param httpResultListener
     * @return
     */
    public static RequestCall bookLike(Activity activity, BookLikeReq request, HttpResultListener<LikeResponseVo> httpResultListener) {
        // This post overload takes no tag and receives a dialog as its last argument.
        // DialogUtil.creatRequestDialog runs before the helper is called, on each call, with the
        // same 正在提交 message used by the other submit methods here.
        return FFOkHttpHelper.post("/app/system/like", request, LikeResponseVo.class, httpResultListener, DialogUtil.creatRequestDialog(activity, "正在提交"));
    }

    /**
     * 回复
     *
     * @param request
     * @param httpResultListener
     * @return
     */
    public static RequestCall reply(Activity activity, ReplyReq request, HttpResultListener<ReplyResponseVo> httpResultListener) {
        // Same dialog pattern as bookLike; ReplyReq is forwarded as given and the reply is a
        // ReplyResponseVo.
        return FFOkHttpHelper.post("/app/system/commentReply", request, ReplyResponseVo.class, httpResultListener, DialogUtil.creatRequestDialog(activity, "正在提交"));
    }

    /**
     * 获取回复列表
     *
     * @param request
     * @param httpResultListener
     * @return
     */
    public static RequestCall replyList(ReplyListReq request, HttpResultListener<ReplyListResponseVo> httpResultListener) {
        // No dialog: the caller-built ReplyListReq goes through get with an empty tag.
        return FFOkHttpHelper.get("/app/system/replyList", "", request, ReplyListResponseVo.class, httpResultListener);
    }

    /**
     * 删除评论
     *
     * @param request
     * @param httpResultListener
     * @return
     */
    public static RequestCall deleteComment(Activity activity, CommentReq request, HttpResultListener<BaseResponseVo> httpResultListener) {
        // Reuses CommentReq as the request type for a delete on /app/system/delContent, so
        // whatever id and contentType the caller sets select the item; a dialog is built first as
        // in bookLike.
        return FFOkHttpHelper.post("/app/system/delContent", request, BaseResponseVo.class, httpResultListener, DialogUtil.creatRequestDialog(activity, "正在提交"));
    }

    /**
     * 举报评论
     */
    public static RequestCall reportComment(Activity activity, ReportCommentReq request, HttpResultListener<BaseResponseVo> httpResultListener) {
        // Shares the /app/system/informat path and ReportCommentReq with reportReply; only the
        // request contents tell the two apart, so the caller must fill them accordingly.
        return FFOkHttpHelper.post("/app/system/informat", request, BaseResponseVo.class, httpResultListener, DialogUtil.creatRequestDialog(activity, "正在提交"));
    }


    /**
     * 举报回复
     */
    public static RequestCall reportReply(Activity activity, ReportCommentReq request, HttpResultListener<BaseResponseVo> httpResultListener) {
        // Identical call to reportComment; the two methods are separate entry points, so a path
        // change must be made in both.
        return FFOkHttpHelper.post("/app/system/informat", request, BaseResponseVo.class, httpResultListener, DialogUtil.creatRequestDialog(activity, "正在提交"));
    }


    /**
     * @param pictureArr
     * @param httpResultListener
     * @return
     */
    public static RequestCall uploadHeadIcon(List<String> pictureArr, String tag, HttpResultListener<HeadUploadResponseVo> httpResultListener) {
        // HeadUploadReq is created with no fields set; the file list travels separately in the map
        // below.
        HeadUploadReq request = new HeadUploadReq();
        HashMap<String, List<String>> probs = new HashMap<>();
        // The list is stored under the key pictureArr; postFile receives both this map and the
        // empty request, so that key string is the only name tied to the uploaded files.
        probs.put("pictureArr", pictureArr);
        // Uses postFile, the multi-file helper, unlike upLoadSingleFile which uses postSingleFile
        // with a single path per key.
        return FFOkHttpHelper.postFile("/app/system/uploadPicture", tag, probs, request, HeadUploadResponseVo.class, httpResultListener);
    }


    /**
     * @param
     * @param httpResultListener
     * @return
     */
    public static RequestCall searchBooks(SearchBookReq request, HttpResultListener<SearchBookResp> httpResultListener) {
        // Shares path and request with searchBooks2; the two differ only in reply class, so the
        // same server reply is parsed as SearchBookResp here.
        return FFOkHttpHelper.get("/app/bk/bookList", "", request, SearchBookResp.class, httpResultListener);
    }

    public static RequestCall searchBooks2(SearchBookReq request, HttpResultListener<RPSearchBookResp> httpResultListener) {
        // Same call as searchBooks but parsed into RPSearchBookResp, the class getRecomandBooks2
        // also uses.
        return FFOkHttpHelper.get("/app/bk/bookList", "", request, RPSearchBookResp.class, httpResultListener);
    }

    /**
     * @param
     * @param httpResultListener
     * @return
     */
    public static RequestCall getBook(long id, String tag, HttpResultListener<BookResponseVo> httpResultListener) {

        // BookRequestVo carries only the id; the primitive long means an id is always sent, 0
        // included.
        BookRequestVo request = new BookRequestVo();
        request.id = id;
        return FFOkHttpHelper.get("/app/bk/book", tag, request, BookResponseVo.class, httpResultListener);
    }


    /**
     * @param
     * @param httpResultListener
     * @return
     */
    public static RequestCall getLibraryTag(String token, HttpResultListener<GetTagResp> httpResultListener) {

        // The parameter named token is passed in the slot other methods use for a tag, with a
        // fresh GetTagReq that this method does not fill.
        return FFOkHttpHelper.get("/app/bk/bookLable", token, new GetTagReq(), GetTagResp.class, httpResultListener);
    }

    /**
     * 获取我的兴趣标签
     *
     * @param
     * @param httpResultListener
     * @return
     */
    public static RequestCall getMyInterestTag(String token, HttpResultListener<GetMyInterestTagResp> httpResultListener) {

        // Same path as updateMyInterestTag, but read through get with a fresh GetMyInterestTagReq;
        // the token again goes in the tag slot.
        return FFOkHttpHelper.get("/app/bk/interest", token, new GetMyInterestTagReq(), GetMyInterestTagResp.class, httpResultListener);
    }

    /**
     * 更新兴趣标签
     *
     * @param idArr
     * @param httpResultListener
     * @return
     */
    public static RequestCall updateMyInterestTag(Activity activity, List<Long> idArr, HttpResultListener<UpdateInterestTagResp> httpResultListener) {
        UpdateInterestTagReq request = new UpdateInterestTagReq();
        // The id list becomes JSON text via Gson. Example: ids 3 and 7 become the text [3,7].
        // postbookListInterest repeats this exact conversion with the same request class.
        request.idArr = new Gson().toJson(idArr);
        // The post overload with a dialog: DialogUtil builds the dialog from the Activity before
        // the request is handed over, with no tag argument.
        return FFOkHttpHelper.post("/app/bk/interest", request, UpdateInterestTagResp.class, httpResultListener, DialogUtil.creatRequestDialog(activity, "正在提交"));
    }


    /**
     * @param
     * @param httpResultListener
     * @return
     */
    public static RequestCall collect(Long id, int collectType, String token, HttpResultListener<BookResponseVo> httpResultListener) {
        // Fills a CollectReq itself; collectType carries the caller's value and id may be null
        // since it is a Long.
        CollectReq request = new CollectReq();
        request.id = id;
        request.collectType = collectType;
        // contentType is fixed to the number ContentTypeEnum.BOOK reports, so this overload can
        // only target books; the other overload leaves that choice to the caller.
        request.contentType = ContentTypeEnum.BOOK.getNo();
        // token is forwarded in the tag slot; the reply is parsed as BookResponseVo even though
        // the call records a collect action.
        return FFOkHttpHelper.post("/app/system/collect", token, request, BookResponseVo.class, httpResultListener);
    }

    //不带dialog
    public static RequestCall collect(CollectReq request, HttpResultListener<BookResponseVo> httpResultListener) {

        // No field is filled here, so the caller must set contentType and the rest on the
        // CollectReq; the tag is empty.
        return FFOkHttpHelper.post("/app/system/collect", "", request, BookResponseVo.class, httpResultListener);
    }

    public static RequestCall collectList(BasePageReq pageReq, HttpResultListener<CollectListResp> httpResultListener) {

        // Reads from /app/bk/collect, not the /app/system/collect path the collect methods write
        // to; collectList2 shares this path.
        return FFOkHttpHelper.get("/app/bk/collect", "", pageReq, CollectListResp.class, httpResultListener);
    }

    public static RequestCall collectList2(BasePageReq pageReq, HttpResultListener<RPCollectListResp> httpResultListener) {

        // Same call as collectList, parsed into RPCollectListResp instead.
        return FFOkHttpHelper.get("/app/bk/collect", "", pageReq, RPCollectListResp.class, httpResultListener);
    }


    /**
     * @param
     * @param httpResultListener
     * @return
     */
    public static RequestCall reserve(long id, String tag, HttpResultListener<ReserveResponseVo> httpResultListener) {

        // ReserveRequestVo holds only the id; the caller's tag is forwarded.
        ReserveRequestVo requestVo = new ReserveRequestVo();
        requestVo.id = id;
        return FFOkHttpHelper.post("/app/bk/reserve", tag, requestVo, ReserveResponseVo.class, httpResultListener);
    }

    public static RequestCall reserve(Activity activity, BaseReq baseReq, HttpResultListener<ReserveResponseVo> httpResultListener) {

        // Second reserve overload on the same path: goes through postWithDialog and takes a plain
        // BaseReq, so the caller must set the id on it.
        return FFOkHttpHelper.postWithDialog(activity, "/app/bk/reserve", baseReq, ReserveResponseVo.class, httpResultListener);
    }


    /**
     * @param
     * @param httpResultListener
     * @return
     */
    public static RequestCall reserveList(BasePageReq pageReq, HttpResultListener<ReserveListResp> httpResultListener) {

        // Same /app/bk/reserve path as the reserve methods, read through get with a BasePageReq,
        // so paging fields decide which slice of the list comes back.
        return FFOkHttpHelper.get("/app/bk/reserve", "", pageReq, ReserveListResp.class, httpResultListener);
    }

    /**
     * 借阅列表
     *
     * @param pageReq
     * @param httpResultListener
     * @return
     */
    public static RequestCall borrowingList(BasePageReq pageReq, HttpResultListener<BrrowingListResp> httpResultListener) {
        // Paged through the caller's BasePageReq; the reply class is named BrrowingListResp as it
        // stands.
        return FFOkHttpHelper.get("/app/bk/borrow", "", pageReq, BrrowingListResp.class, httpResultListener);
    }

    /**
     * 借阅历史
     *
     * @param pageReq
     * @param httpResultListener
     * @return
     */
    public static RequestCall borrowedList(BasePageReq pageReq, HttpResultListener<BorrowedListResp> httpResultListener) {
        // Same paging shape as borrowingList but on /app/bk/borrowHistory with BorrowedListResp.
        return FFOkHttpHelper.get("/app/bk/borrowHistory", "", pageReq, BorrowedListResp.class, httpResultListener);
    }

    /**
     * 申请续借
     *
     * @param id
     * @param httpResultListener
     * @return
     */
    public static RequestCall borrowExtension(Activity activity, long id, HttpResultListener<ExtensionResp> httpResultListener) {
        // ExtensionReq carries only the id of the borrow being extended; a dialog is created
        // before the call.
        ExtensionReq requst = new ExtensionReq();
        requst.id = id;
        return FFOkHttpHelper.post("/app/bk/extension", requst, ExtensionResp.class, httpResultListener, DialogUtil.creatRequestDialog(activity, "正在提交"));
    }

    /**
     * 获取首页推荐图书
     *
     * @param
     * @param httpResultListener
     * @return
     */
    public static RequestCall getRecomandBooks(String token, HttpResultListener<GetRecomandBookResp> httpResultListener) {

        // A fresh GetRecomandBookReq is sent unfilled, with token in the tag slot;
        // getRecomandBooks2 shares this path.
        return FFOkHttpHelper.get("/app/bk/interestBook", token, new GetRecomandBookReq(), GetRecomandBookResp.class, httpResultListener);
    }

    public static RequestCall getRecomandBooks2(String token, HttpResultListener<RPSearchBookResp> httpResultListener) {

        // Same path and request as getRecomandBooks, parsed into RPSearchBookResp, the reply class
        // searchBooks2 also uses.
        return FFOkHttpHelper.get("/app/bk/interestBook", token, new GetRecomandBookReq(), RPSearchBookResp.class, httpResultListener);
    }


    /**
     * 取消预订
     *
     * @param id
     * @param httpResultListener
     * @return
     */
    public static RequestCall unReserve(Activity activity, long id, HttpResultListener<CancelReserveResp> httpResultListener) {
        // A plain BaseReq is enough here; only its id is set before the dialog post.
        BaseReq requst = new BaseReq();
        requst.id = id;
        return FFOkHttpHelper.post("/app/bk/cancelReserve", requst, CancelReserveResp.class, httpResultListener, DialogUtil.creatRequestDialog(activity, "正在提交"));
    }


    /**
     * 热门搜索
     *
     * @param
     * @param httpResultListener
     * @return
     */
    public static RequestCall hotSearch(HttpResultListener<HotSearchResponseVo> httpResultListener) {
        // No input but the listener; a fresh BaseReq and empty tag are sent.
        return FFOkHttpHelper.get("/app/bk/hotSearch", "", new BaseReq(), HotSearchResponseVo.class, httpResultListener);
    }


    /**
     * 获取我的所有评论
     */
    public static RequestCall myComment(BasePageReq pageReq, HttpResultListener<MyCommentResponseVo> httpResultListener) {

        // Paged list under /app/cm, separate from the /app/system comment paths used elsewhere.
        return FFOkHttpHelper.get("/app/cm/myComment", "", pageReq, MyCommentResponseVo.class, httpResultListener);
    }


    /**
     * 获取最近的阅读计划
     *
     * @param httpResultListener
     * @return
     */
    public static RequestCall latestReadPlan(HttpResultListener<LatestReadPlanResponseVo> httpResultListener) {

        // No caller input; an empty BaseReq goes to /app/un/latestReadPlan.
        return FFOkHttpHelper.get("/app/un/latestReadPlan", "", new BaseReq(), LatestReadPlanResponseVo.class, httpResultListener);
    }

    /**
     * 添加计划列表
     */
    public static RequestCall addToPlan(Activity activity, ArrayList<RPBookListVo> booksList, HttpResultListener<ReadPlanResponseVo> httpResultListener) {
        AddToPlanReq req = new AddToPlanReq();
        // Gson serialises each RPBookListVo in the list, so every field Gson reads from that class
        // ends up inside the addPlanArr text. The reply is ReadPlanResponseVo, the same class
        // readPlan and deletePlan use.
        req.addPlanArr = new Gson().toJson(booksList);
        return FFOkHttpHelper.postWithDialog(activity, "/app/un/addToPlan", req, ReadPlanResponseVo.class, httpResultListener);
    }

    /**
     * 获取广告
     */
    public static RequestCall advert(AdverReq request, HttpResultListener<AdvertResponseVo> httpResultListener) {

        // AdverReq is forwarded as given with an empty tag.
        return FFOkHttpHelper.get("/app/system/advert", "", request, AdvertResponseVo.class, httpResultListener);
    }

    /**
     * 历史计划列表
     */
    public static RequestCall planRange(BasePageReq pageReq, HttpResultListener<ReadPlanListResponseVo> httpResultListener) {

        // The method is named planRange but requests /app/un/readPlanList, paged by the caller's
        // BasePageReq.
        return FFOkHttpHelper.get("/app/un/readPlanList", "", pageReq, ReadPlanListResponseVo.class, httpResultListener);
    }

    /**
     * 获取阅读计划
     */
    public static RequestCall readPlan(BaseReq request, HttpResultListener<ReadPlanResponseVo> httpResultListener) {
        // The local named planRange holds the path, starting with the /app/un variant.
        String planRange = "/app/un/readPlan";
        // getCurrentUser decides the path: 0 keeps /app/un/readPlan, any other value switches to
        // /app/cls/readPlan. Example: a current user of 1 requests the cls path. Unlike
        // cardsLostAuth, values other than 0 and 1 still get a path here.
        if (UserInfoManager.getInstance().getCurrentUser() != 0)
            planRange = "/app/cls/readPlan";
        // Whichever path was chosen, the request and reply class are the same.
        return FFOkHttpHelper.get(planRange, "", request, ReadPlanResponseVo.class, httpResultListener);
    }

    /**
     * 删除阅读计划
     */
    public static RequestCall deletePlan(Activity activity, DeletePlanReq request, HttpResultListener<ReadPlanResponseVo> httpResultListener) {

        // Goes through postWithDialog; reply class shared with readPlan and addToPlan.
        return FFOkHttpHelper.postWithDialog(activity, "/app/un/deletePlan", request, ReadPlanResponseVo.class, httpResultListener);
    }

    /**
     * 签到
     *
     * @param request
     * @param httpResultListener
     * @return
     */
    public static RequestCall signIn(Activity activity, DeletePlanReq request, HttpResultListener<SignInResponseVo> httpResultListener) {

        // Takes a DeletePlanReq as its request type, the same class deletePlan uses, and posts it
        // with an empty tag to /app/un/signIn.
        return FFOkHttpHelper.post("/app/un/signIn", "", request, SignInResponseVo.class, httpResultListener);
    }

    /**
     * 获取图书卡
     *
     * @param request
     * @param httpResultListener
     * @return
     */
    public static RequestCall getCard(BaseReq request, HttpResultListener<UnCardResponseVo> httpResultListener) {
        // Reads the card through get; addCard posts to this same /app/un/card path.
        return FFOkHttpHelper.get("/app/un/card", "", request, UnCardResponseVo.class, httpResultListener);
    }

    /**
     * 作废图书卡
     */
    public static RequestCall invalidCard(InvalidCardReq request, HttpResultListener<BaseResponseVo> httpResultListener) {

        // InvalidCardReq is forwarded with an empty tag; the reply is a bare BaseResponseVo.
        return FFOkHttpHelper.post("/app/un/invalidCard", "", request, BaseResponseVo.class, httpResultListener);
    }

    /**
     * 添加图书卡
     */
    public static RequestCall addCard(Activity activity, AddCardReq request, HttpResultListener<UnCardResponseVo> httpResultListener) {

        // Same path as getCard but through postWithDialog, and both parse UnCardResponseVo.
        return FFOkHttpHelper.postWithDialog(activity, "/app/un/card", request, UnCardResponseVo.class, httpResultListener);
    }

    /**
     * 设置默认学生
     *
     * @param studentId
     * @param tag
     * @param httpResultListener
     * @return
     */
    public static RequestCall setDefaultStuInfo(long studentId, String tag, HttpResultListener<SettingDefaultStuResp> httpResultListener) {
        // The student id goes into the request's id field; the caller's tag is forwarded.
        SettingDefaultStuReq request = new SettingDefaultStuReq();
        request.id = studentId;
        return FFOkHttpHelper.post("/app/std/defaultStudent", tag, request, SettingDefaultStuResp.class, httpResultListener);
    }

    /**
     * 历史得分
     *
     * @param request
     * @param httpResultListener
     * @return
     */
    public static RequestCall score(BasePageReq request, HttpResultListener<ScoreResponseVo> httpResultListener) {
        // Paged history via BasePageReq on /app/act/score.
        return FFOkHttpHelper.get("/app/act/score", "", request, ScoreResponseVo.class, httpResultListener);
    }

    /**
     * rai
     *
     * @param httpResultListener
     * @return
     */
    public static RequestCall rai(HttpResultListener<RaiResponseVo> httpResultListener) {
        // No input; the reply class RaiResponseVo is also what submitFirstTest returns.
        return FFOkHttpHelper.get("/app/rat/rai", "", new BaseReq(), RaiResponseVo.class, httpResultListener);
    }


    /**
     * prepare
     *
     * @param httpResultListener
     * @return
     */
    public static RequestCall prepare(HttpResultListener<PrepareResponseVo> httpResultListener) {
        // No input; the reply PrepareResponseVo pairs with submitPrepare below.
        return FFOkHttpHelper.get("/app/rat/prepare", "", new BaseReq(), PrepareResponseVo.class, httpResultListener);
    }


    /**
     * submitPrepare
     *
     * @param id
     * @param radioOptionIdArr
     * @param httpResultListener
     * @return
     */
    public static RequestCall submitPrepare(Activity activity, Long id, ArrayList<Long> radioOptionIdArr, HttpResultListener<SubmitPrepareResponseVo> httpResultListener) {
        // SubmitPrepareReq is shared by submitPrepare, submitFirstTest and submitBookTest; only
        // the path and reply class differ between the three.
        SubmitPrepareReq req = new SubmitPrepareReq();
        req.id = id;
        // The chosen option ids become JSON text. Example: ids 11 and 12 become [11,12]. A null
        // list becomes the text null under Gson.
        req.radioOptionIdArr = new Gson().toJson(radioOptionIdArr);
        // Dialog built first, then posted with no tag, as in the other dialog post methods.
        return FFOkHttpHelper.post("/app/rat/submitPrepare", req, SubmitPrepareResponseVo.class, httpResultListener, DialogUtil.creatRequestDialog(activity, "正在提交"));
    }

    /**
     * submitFirstTest
     *
     * @param id
     * @param radioOptionIdArr
     * @param httpResultListener
     * @return
     */
    public static RequestCall submitFirstTest(Activity activity, Long id, ArrayList<Long> radioOptionIdArr, HttpResultListener<RaiResponseVo> httpResultListener) {
        // Same request building as submitPrepare; the order of ids in the list is kept in the JSON
        // text.
        SubmitPrepareReq req = new SubmitPrepareReq();
        req.id = id;
        req.radioOptionIdArr = new Gson().toJson(radioOptionIdArr);
        // Parses the reply as RaiResponseVo, the class rai returns, rather than a submit-specific
        // reply.
        return FFOkHttpHelper.post("/app/rat/submitFirstTest", req, RaiResponseVo.class, httpResultListener, DialogUtil.creatRequestDialog(activity, "正在提交"));
    }


    /**
     * rai_book
     *
     * @param request
     * @param httpResultListener
     * @return
     */
    public static RequestCall rai_book(RaiBookReq request, HttpResultListener<BookAssessResponseVo> httpResultListener) {
        // RaiBookReq is forwarded unchanged; the reply class matches bookTest.
        return FFOkHttpHelper.get("/app/rat/book", "", request, BookAssessResponseVo.class, httpResultListener);
    }


    /**
     * bookTest
     *
     * @param id
     * @param httpResultListener
     * @return
     */
    public static RequestCall bookTest(Long id, HttpResultListener<BookAssessResponseVo> httpResultListener) {
        // A plain BaseReq carrying the id stands in for a dedicated request class; reply shared
        // with rai_book.
        BaseReq req = new BaseReq();
        req.id = id;
        return FFOkHttpHelper.get("/app/rat/bookTest", "", req, BookAssessResponseVo.class, httpResultListener);
    }

    /**
     * submitBookTest
     *
     * @param id
     * @param httpResultListener
     * @return
     */
    public static RequestCall submitBookTest(Activity activity, Long id, ArrayList<Long> radioOptionIdArr, HttpResultListener<SubmitBookTestResponseVo> httpResultListener) {
        // Third user of SubmitPrepareReq, with the same id and JSON option list.
        SubmitPrepareReq req = new SubmitPrepareReq();
        req.id = id;
        req.radioOptionIdArr = new Gson().toJson(radioOptionIdArr);
        // Parsed as SubmitBookTestResponseVo, distinct from the two other submit replies.
        return FFOkHttpHelper.post("/app/rat/submitBookTest", req, SubmitBookTestResponseVo.class, httpResultListener, DialogUtil.creatRequestDialog(activity, "正在提交"));
    }


    /**
     * 查询老师权限
     *
     * @param httpResultListener
     * @return
     */
    public static RequestCall getTeacherPermission(HttpResultListener<GetTeacherPermissionResponseVo> httpResultListener) {
        // No input; an empty BaseReq goes to /app/un/getTeacherPermission.
        return FFOkHttpHelper.get("/app/un/getTeacherPermission", "", new BaseReq(), GetTeacherPermissionResponseVo.class, httpResultListener);
    }

    /**
     * 阅读报告
     *
     * @param httpResultListener
     * @return
     */
    public static RequestCall getBorrowReport(GetBorrowReportReq request, HttpResultListener<GetBorrowReportResponseVo> httpResultListener) {
        // GetBorrowReportReq is forwarded as given.
        return FFOkHttpHelper.get("/app/un/getBorrowReport", "", request, GetBorrowReportResponseVo.class, httpResultListener);
    }

    /**
     * 根据学校Id查询书籍结果 OPEN
     *
     * @param httpResultListener
     * @return
     */
    public static RequestCall getBookBySchool(HttpResultListener<GetBookBySchoolResponseVo> httpResultListener) {
        // No input beyond the listener; the request is an empty BaseReq.
        return FFOkHttpHelper.get("/app/un/getBookBySchool", "", new BaseReq(), GetBookBySchoolResponseVo.class, httpResultListener);
    }

    /**
     * 获取帖子
     *
     * @param id
     * @param httpResultListener
     * @return
     */
    public static RequestCall getPostings(Long id, HttpResultListener<PostingsResponseVo> httpResultListener) {
        // Reads one posting by id through get; postings below writes to this same path.
        BaseReq req = new BaseReq();
        req.id = id;
        return FFOkHttpHelper.get("/app/cy/postings", "", req, PostingsResponseVo.class, httpResultListener);
    }

    /**
     * 发帖
     */
    public static RequestCall postings(PostingReq request, HttpResultListener<PostingsResponseVo> httpResultListener) {
        // Same path as getPostings but through post with the caller's PostingReq; both parse
        // PostingsResponseVo.
        return FFOkHttpHelper.post("/app/cy/postings", "", request, PostingsResponseVo.class, httpResultListener);
    }

    /**
     * 标签列表查询
     */
    public static RequestCall getLabelList(LabelListReq request, HttpResultListener<LabelListResponseVo> httpResultListener) {
        // LabelListReq comes from the caller; topicListSearch reuses this request class.
        return FFOkHttpHelper.get("/app/cy/labelList", "", request, LabelListResponseVo.class, httpResultListener);
    }

    /**
     * 查询推荐标签列表
     */
    public static RequestCall recommendLabelList(BasePageReq request, HttpResultListener<LabelListResponseVo> httpResultListener) {
        // Paged by BasePageReq; reply class shared with getLabelList.
        return FFOkHttpHelper.get("/app/cy/recommendLabelList", "", request, LabelListResponseVo.class, httpResultListener);
    }

    /**
     * 查询标签帖子列表
     */
    public static RequestCall labelPostsList(BasePageReq request, HttpResultListener<LabelPostsListResponseVo> httpResultListener) {
        // Same path that postsList picks for type 1.
        return FFOkHttpHelper.get("/app/cy/labelPostsList", "", request, LabelPostsListResponseVo.class, httpResultListener);
    }

    /**
     * 搜索阅读话题列表
     */
    public static RequestCall topicListSearch(LabelListReq request, HttpResultListener<TopicListSearchResponseVo> httpResultListener) {
        // Reuses LabelListReq, so filter fields meant for labels are what this search sends.
        return FFOkHttpHelper.get("/app/cy/topicListSearch", "", request, TopicListSearchResponseVo.class, httpResultListener);
    }

    /**
     * 获取阅读话题列表
     */
    public static RequestCall topicList(BasePageReq request, HttpResultListener<TopicListSearchResponseVo> httpResultListener) {
        // Paged topic list; reply class shared with topicListSearch.
        return FFOkHttpHelper.get("/app/cy/topicList", "", request, TopicListSearchResponseVo.class, httpResultListener);
    }

    /**
     * 选择阅读作业列表
     */
    public static RequestCall selectJob(String keyWord, HttpResultListener<WorkRecVo> httpResultListener) {
        // JobVo carries only keyWord; the reply WorkRecVo is also what getWorkList returns.
        JobVo request = new JobVo();
        request.keyWord = keyWord;
        return FFOkHttpHelper.get("/app/readWork/chooseReadWorkList", "", request, WorkRecVo.class, httpResultListener);
    }

    /**
     * 提交作业
     */
    public static RequestCall submitRead(Integer workId, String picUrl, String audioStr, String text, HttpResultListener<ReadWorkRecordVoTwo> httpResultListener) {
        // The fields are mapped by position, not by name: picUrl goes to checkContent, audioStr to
        // mediaData and text to readScore. Swapping arguments at a call site sends them under the
        // wrong fields.
        ReadRecordReq request = new ReadRecordReq();
        request.readWorkId = workId;
        request.checkContent = picUrl;
        request.mediaData = audioStr;
        request.readScore = text;
        // Posted with an empty tag; the reply is ReadWorkRecordVoTwo.
        return FFOkHttpHelper.post("/app/readWork/readWorkRecordCommit", "", request, ReadWorkRecordVoTwo.class, httpResultListener);
    }

    /**
     * 作业详情
     */
    public static RequestCall readWorkDetails(Integer workId, HttpResultListener<WorkReadModel> httpResultListener) {
        // ReadHomeReq carries only the work id.
        ReadHomeReq request = new ReadHomeReq();
        request.readWorkId = workId;
        return FFOkHttpHelper.get("/app/readWork/readWorkDetail", "", request, WorkReadModel.class, httpResultListener);
    }

    /**
     * 查询话题帖子列表
     */
    public static RequestCall topicPostsList(BasePageReq request, HttpResultListener<LabelPostsListResponseVo> httpResultListener) {
        // Same path that postsList picks for type 2.
        return FFOkHttpHelper.get("/app/cy/topicPostsList", "", request, LabelPostsListResponseVo.class, httpResultListener);
    }

    /**
     * 查询热门帖子列表
     */
    public static RequestCall hotPostsList(BasePageReq request, HttpResultListener<LabelPostsListResponseVo> httpResultListener) {
        // Paged hot list; shares reply class with the other post lists here.
        return FFOkHttpHelper.get("/app/cy/hotPostsList", "", request, LabelPostsListResponseVo.class, httpResultListener);
    }

    /**
     * 阅读首页
     *
     * @param httpResultListener
     * @return
     */
    public static RequestCall readHome(HttpResultListener<ReadHomeModel> httpResultListener) {
        // No input; empty BaseReq to /app/readWork/readHome.
        return FFOkHttpHelper.get("/app/readWork/readHome", "", new BaseReq(), ReadHomeModel.class, httpResultListener);
    }

    /**
     * 查询我的阅读历史记录列表
     */
    public static RequestCall readRecordList(BasePageReq request, HttpResultListener<LabelPostsListResponseVo> httpResultListener) {
        // Although under /app/readWork, this list is parsed into LabelPostsListResponseVo like the
        // /app/cy post lists.
        return FFOkHttpHelper.get("/app/readWork/readRecordList", "", request, LabelPostsListResponseVo.class, httpResultListener);
    }

    /**
     * 查询班级帖子列表
     */
    public static RequestCall classPostsList(BasePageReq request, HttpResultListener<LabelPostsListResponseVo> httpResultListener) {
        // Paged class post list, same reply class as the other post lists.
        return FFOkHttpHelper.get("/app/cy/classPostsList", "", request, LabelPostsListResponseVo.class, httpResultListener);
    }

    /**
     * 查询精选列表
     */
    public static RequestCall compilationList(BasePageReq request, HttpResultListener<CompilationListResponseVo> httpResultListener) {
        // Returns the compilation entries themselves; compilationPostsList returns the posts
        // inside one.
        return FFOkHttpHelper.get("/app/cy/compilationList", "", request, CompilationListResponseVo.class, httpResultListener);
    }

    /**
     * 查询精选帖子列表
     */
    public static RequestCall compilationPostsList(BasePageReq request, HttpResultListener<LabelPostsListResponseVo> httpResultListener) {
        // Same path that postsList picks for type 3.
        return FFOkHttpHelper.get("/app/cy/compilationPostsList", "", request, LabelPostsListResponseVo.class, httpResultListener);
    }

    /**
     * 查询我的帖子
     */
    public static RequestCall myPostings(BasePageReq request, HttpResultListener<LabelPostsListResponseVo> httpResultListener) {
        // Same path myPosting picks when isCollect is false.
        return FFOkHttpHelper.get("/app/cy/myPostings", "", request, LabelPostsListResponseVo.class, httpResultListener);
    }

    /**
     * 查询我的收藏
     */
    public static RequestCall myPostingCollect(BasePageReq request, HttpResultListener<LabelPostsListResponseVo> httpResultListener) {
        // Same path myPosting picks when isCollect is true.
        return FFOkHttpHelper.get("/app/cy/collect", "", request, LabelPostsListResponseVo.class, httpResultListener);
    }


    /**
     * 查询我的帖子/收藏
     */
    public static RequestCall myPosting(boolean isCollect, BasePageReq request, HttpResultListener<LabelPostsListResponseVo> httpResultListener) {
        // Duplicates myPostingCollect and myPostings in one method: true requests /app/cy/collect,
        // false /app/cy/myPostings. A path change must be made here as well as in those two.
        if (isCollect) {
            return FFOkHttpHelper.get("/app/cy/collect", "", request, LabelPostsListResponseVo.class, httpResultListener);
        } else {
            return FFOkHttpHelper.get("/app/cy/myPostings", "", request, LabelPostsListResponseVo.class, httpResultListener);
        }
    }


    /**
     * 按类型查询帖子列表（1 标签，2 话题，3 精选）
     */
    public static RequestCall postsList(int type, BasePageReq request, HttpResultListener<LabelPostsListResponseVo> httpResultListener) {
        // Maps the type code to a path. Example: type 2 gives /app/cy/topicPostsList, the same
        // path topicPostsList uses.
        String url;
        if (type == 1) {
            url = "/app/cy/labelPostsList";
        } else if (type == 2) {
            url = "/app/cy/topicPostsList";
        } else if (type == 3) {
            url = "/app/cy/compilationPostsList";
        } else {
            // For any type other than 1, 2 or 3 no request is made and null is returned, so
            // callers must check the returned RequestCall before using it.
            return null;
        }
        return FFOkHttpHelper.get(url, "", request, LabelPostsListResponseVo.class, httpResultListener);
    }

    /**
     * 激活子账户
     *
     * @param req                学生激活
     * @param httpResultListener
     * @return
     */
    public static RequestCall activateStudent(ActivateStudentReq req, HttpResultListener<ActivateStudentResponseVo> httpResultListener) {
        // First overload goes through get with an empty tag and no dialog.
        return FFOkHttpHelper.get("/app/std/activateStudent", "", req, ActivateStudentResponseVo.class, httpResultListener);
    }

    public static RequestCall activateStudent(Activity activity, ActivateStudentReq req, HttpResultListener<ActivateStudentResponseVo> httpResultListener) {
        // Second overload hits the same path through postWithDialog; the two overloads send the
        // same request class but through different helpers.
        return FFOkHttpHelper.postWithDialog(activity, "/app/std/activateStudent", req, ActivateStudentResponseVo.class, httpResultListener);
    }

    /**
     * 获取卡
     *
     * @param req                挂卡认证
     * @param httpResultListener
     * @return
     */
    public static RequestCall cardsLostAuth(CardLostAuthReq req, HttpResultListener<CardLostAuthResponseVo> httpResultListener) {
        // Path is chosen from the current user value: 0 picks /app/std/cardsLost, 1 picks
        // /app/act/cardsLost. Any other value leaves url null and that null is passed on.
        String url = null;
        // getCurrentUser is called once per branch test rather than stored, so both tests read it
        // afresh.
        if (UserInfoManager.getInstance().getCurrentUser() == 0) {
            url = "/app/std/cardsLost";
        } else if (UserInfoManager.getInstance().getCurrentUser() == 1) {
            url = "/app/act/cardsLost";
        }
        return FFOkHttpHelper.get(url, "", req, CardLostAuthResponseVo.class, httpResultListener);
    }

    /**
     * 获取卡
     *
     * @param req                挂失
     * @param httpResultListener
     * @return
     */
    public static RequestCall cardsLost(CardLostReq req, HttpResultListener<CardLostResponseVo> httpResultListener) {
        // Same user-based mapping as cardsLostAuth, with the same null outcome for values other
        // than 0 and 1.
        String url = null;
        if (UserInfoManager.getInstance().getCurrentUser() == 0) {
            url = "/app/std/cardsLost";
        } else if (UserInfoManager.getInstance().getCurrentUser() == 1) {
            url = "/app/act/cardsLost";
        }
        // Same paths as cardsLostAuth but through post, with CardLostReq and CardLostResponseVo
        // instead.
        return FFOkHttpHelper.post(url, "", req, CardLostResponseVo.class, httpResultListener);
    }

    /**
     * 作业列表
     *
     * @param request
     * @return
     */
    public static RequestCall workList(BasePageReq request, HttpResultListener<WorkListResponseVo> httpResultListener) {
        // Paged work list; workListForType shares the reply class.
        return FFOkHttpHelper.get("/app/wk/workList", "", request, WorkListResponseVo.class, httpResultListener);
    }

    /**
     * 获取作业
     */
    public static RequestCall getWorkById(Long id, String tag, HttpResultListener<WorkGetResponseVo> httpResultListener) {
        // WorkGetReq carries only the id; the caller's tag is forwarded.
        WorkGetReq req = new WorkGetReq();
        req.id = id;
        return FFOkHttpHelper.get("/app/wk/work", tag, req, WorkGetResponseVo.class, httpResultListener);
    }

    /**
     * 提交作业
     */
    public static RequestCall commitWork(WorkReq request, HttpResultListener<WorkResponseVo> httpResultListener) {
        // Same path as getWorkById but through post with the caller's WorkReq.
        return FFOkHttpHelper.post("/app/wk/work", "", request, WorkResponseVo.class, httpResultListener);
    }


    /**
     * 分享作业
     */
    public static RequestCall shareWork(Activity activity, Long id, HttpResultListener<BaseResponseVo> httpResultListener) {
        // ShareWorkReq holds only the id; the request goes to /app/wk/show after the dialog is
        // built.
        ShareWorkReq request = new ShareWorkReq();
        request.id = id;
        return FFOkHttpHelper.post("/app/wk/show", request, BaseResponseVo.class, httpResultListener, DialogUtil.creatRequestDialog(activity, "正在提交"));
    }

    /**
     * 已提交作业
     */
    public static RequestCall submited(Long id, HttpResultListener<SubmitedWorkResponseVo> httpResultListener) {
        // Reuses WorkGetReq with only the id set, as getWorkById and workQuestion do.
        WorkGetReq req = new WorkGetReq();
        req.id = id;
        return FFOkHttpHelper.get("/app/wk/submited", "", req, SubmitedWorkResponseVo.class, httpResultListener);
    }

    /**
     * 作业选择题
     */
    public static RequestCall workQuestion(Long id, HttpResultListener<WorkQuestionResponseVo> httpResultListener) {
        // Same request shape as submited; only the path and reply class differ.
        WorkGetReq req = new WorkGetReq();
        req.id = id;
        return FFOkHttpHelper.get("/app/wk/workQuestion", "", req, WorkQuestionResponseVo.class, httpResultListener);
    }

    /**
     * 点赞的作业
     */
    public static RequestCall worklike(WorkLikeReq request, HttpResultListener<WorkLikeResponseVo> httpResultListener) {
        // WorkLikeReq forwarded as given, with its own reply class unlike bookLike.
        return FFOkHttpHelper.post("/app/wk/like", "", request, WorkLikeResponseVo.class, httpResultListener);
    }

    /**
     * 学习类型
     */
    public static RequestCall learningRecordTypeList(HttpResultListener<LearningRecordTypeListResponseVo> httpResultListener) {
        // No input; empty BaseReq.
        return FFOkHttpHelper.get("/app/wk/learningRecordTypeList", "", new BaseReq(), LearningRecordTypeListResponseVo.class, httpResultListener);
    }

    /**
     * 作业列表
     */
    public static RequestCall workListForType(WorkListForTypeReq request, HttpResultListener<WorkListResponseVo> httpResultListener) {
        // WorkListForTypeReq from the caller; reply class shared with workList.
        return FFOkHttpHelper.get("/app/wk/workListForType", "", request, WorkListResponseVo.class, httpResultListener);
    }

    /**
     * 获取书单兴趣标签
     */
    public static RequestCall bookListInterest(HttpResultListener<BookListInterestResponseVo> httpResultListener) {
        // Reads the interest tags through get; postbookListInterest writes to the same path.
        return FFOkHttpHelper.get("/app/un/bookListInterest", "", new BaseReq(), BookListInterestResponseVo.class, httpResultListener);
    }

    /***
     * 提交书单兴趣标签
     * @param activity
     * @param idArr
     * @param httpResultListener
     * @return
     */

    public static RequestCall postbookListInterest(Activity activity, List<Long> idArr, HttpResultListener<BookListInterestResponseVo> httpResultListener) {
        // Same UpdateInterestTagReq and JSON conversion as updateMyInterestTag, so ids 3 and 7
        // again become [3,7].
        UpdateInterestTagReq request = new UpdateInterestTagReq();
        request.idArr = new Gson().toJson(idArr);
        // Uses postWithDialog rather than a DialogUtil dialog; the reply class matches
        // bookListInterest.
        return FFOkHttpHelper.postWithDialog(activity, "/app/un/bookListInterest", request, BookListInterestResponseVo.class, httpResultListener);
    }

    /**
     * 兴趣书单列表
     */
    public static RequestCall interestBookList(HttpResultListener<InterestBookListResponseVo> httpResultListener) {
        // No input; an empty BaseReq goes to /app/un/interestBookList.
        return FFOkHttpHelper.get("/app/un/interestBookList", "", new BaseReq(), InterestBookListResponseVo.class, httpResultListener);
    }

    /**
     * 兴趣书单列表详情
     */
    public static RequestCall interestBookListInfo(Long id, HttpResultListener<InterestBookListInfoResponseVo> httpResultListener) {
        // The book list id goes into a plain BaseReq.
        BaseReq req = new BaseReq();
        req.id = id;
        return FFOkHttpHelper.get("/app/un/interestBookListInfo", "", req, InterestBookListInfoResponseVo.class, httpResultListener);
    }

    /**
     * 主页信息
     */
    public static RequestCall homePage(Long id, HttpResultListener<HomePageResponseVo> httpResultListener) {
        // homePage and THomePage share this path and reply class; this one sets the id.
        BaseReq req = new BaseReq();
        req.id = id;
        return FFOkHttpHelper.get("/app/un/homePage", "", req, HomePageResponseVo.class, httpResultListener);
    }

    /**
     * Same path as homePage but sends an empty BaseReq, so no id is set by this method.
     */
    public static RequestCall THomePage(HttpResultListener<HomePageResponseVo> httpResultListener) {
        return FFOkHttpHelper.get("/app/un/homePage", "", new BaseReq(), HomePageResponseVo.class, httpResultListener);
    }

    /**
     * 项目列表
     *
     * @param id
     * @param
     * @return
     */
    public static RequestCall projectList(Long id, HttpResultListener<ProjectListResponseVo> httpResultListener) {
        // The id is set on a plain BaseReq; reply class shared with progressProjectList.
        BaseReq req = new BaseReq();
        req.id = id;
        return FFOkHttpHelper.get("/app/project/projectList", "", req, ProjectListResponseVo.class, httpResultListener);
    }

    /**
     * 学科下的子项目列表
     *
     * @param id
     * @return
     */
    public static RequestCall subProjectList(Long id, HttpResultListener<SubProjectListResponseVo> httpResultListener) {
        // Requests /app/project/subjectProject, not a name matching the method.
        BaseReq req = new BaseReq();
        req.id = id;
        return FFOkHttpHelper.get("/app/project/subjectProject", "", req, SubProjectListResponseVo.class, httpResultListener);
    }

    /**
     * 学习进度项目列表
     *
     * @param id
     * @param subjectId
     * @param httpResultListener
     * @return
     */
    public static RequestCall progressProjectList(Long id, Long subjectId, HttpResultListener<ProjectListResponseVo> httpResultListener) {
        // ProjectListVoReq carries both ids; publishProgressThemeList fills the same class the
        // same way.
        ProjectListVoReq request = new ProjectListVoReq();
        request.id = id;
        request.subjectId = subjectId;
        return FFOkHttpHelper.get("/app/project/projectProgressList", "", request, ProjectListResponseVo.class, httpResultListener);
    }

    /**
     * 项目主页
     *
     * @param id
     * @param
     * @return
     */
    public static RequestCall project(Long id, HttpResultListener<ProjectResponseVo> httpResultListener) {
        // Plain BaseReq with the project id.
        BaseReq req = new BaseReq();
        req.id = id;
        return FFOkHttpHelper.get("/app/project/project", "", req, ProjectResponseVo.class, httpResultListener);
    }

    /**
     * 首次点击项目后获取主页信息
     *
     * @param id
     * @param
     * @return
     */
    public static RequestCall activity(Long id, HttpResultListener<ActivityResponseVo> httpResultListener) {
        // Same request shape as project, on /app/project/activity.
        BaseReq req = new BaseReq();
        req.id = id;
        return FFOkHttpHelper.get("/app/project/activity", "", req, ActivityResponseVo.class, httpResultListener);
    }

    /**
     * 项目任务列表
     *
     * @param
     * @param
     * @return httpResultListener
     */
    public static RequestCall taskList(BasePageReq request, HttpResultListener<TaskListResponseVo> httpResultListener) {
        // Paged task list through the caller's BasePageReq.
        return FFOkHttpHelper.get("/app/project/taskList", "", request, TaskListResponseVo.class, httpResultListener);
    }

    /**
     * 提交任务
     *
     * @param
     * @param
     * @return httpResultListener
     */
    public static RequestCall subTaskWithDialog(Activity activity, SubmitTaskReq request, HttpResultListener<TaskListResponseVo> httpResultListener) {
        // Same path, request and reply as subTask; this overload wraps the call with
        // postWithDialog.
        return FFOkHttpHelper.postWithDialog(activity, "/app/project/task", request, TaskListResponseVo.class, httpResultListener);
    }

    //后没有dialog
    public static RequestCall subTask(SubmitTaskReq request, HttpResultListener<TaskListResponseVo> httpResultListener) {
        // Same call as subTaskWithDialog without the dialog, posted with an empty tag.
        return FFOkHttpHelper.post("/app/project/task", "", request, TaskListResponseVo.class, httpResultListener);
    }

    /**
     * 上传文件
     *
     * @param fileType           (图片，音频等)
     * @param filePath
     * @param token
     * @param httpResultListener
     * @return
     */
    public static RequestCall upLoadSingleFile(int fileType, String filePath, String token,
                                               HttpResultListener<UploadFileResponseVo> httpResultListener) {
        // fileType is the caller's value; prefix is fixed to 0 here, so callers cannot set it.
        UploadFileReq request = new UploadFileReq();
        request.fileType = fileType;
        request.prefix = 0;
        HashMap<String, String> probs = new HashMap<>();
        // The single file path goes under the key taskFile; the progress overload below uses the
        // same key.
        probs.put("taskFile", filePath);
        // token is forwarded in the tag slot to postSingleFile.
        return FFOkHttpHelper.postSingleFile("/app/system/uploadFile", token, probs, request, UploadFileResponseVo.class, httpResultListener);
    }

    /**
     * 上传文件（支持进度）
     *
     * @param fileType           (图片，音频等)
     * @param filePath
     * @param token
     * @param httpResultListener
     * @return
     */
    public static RequestCall upLoadSingleFile(int fileType, String filePath, String token,
                                               HttpUploadProgressListener<UploadFileResponseVo> httpResultListener) {
        // Builds exactly the same request and map as the other overload; the two differ only in
        // listener type, and the listener type decides which postSingleFile overload is called.
        UploadFileReq request = new UploadFileReq();
        request.fileType = fileType;
        request.prefix = 0;
        HashMap<String, String> probs = new HashMap<>();
        probs.put("taskFile", filePath);
        // Same path and reply class as the plain upload; only progress reporting through the
        // listener differs.
        return FFOkHttpHelper.postSingleFile("/app/system/uploadFile", token, probs, request, UploadFileResponseVo.class, httpResultListener);
    }

    /**
     * 阅读关卡列表
     *
     * @param id
     * @param
     * @return
     */
    public static RequestCall readBarrierList(Long id, HttpResultListener<ReadBarrierListResponseVo> httpResultListener) {
        // Plain BaseReq with the id, under /app/barrier.
        BaseReq req = new BaseReq();
        req.id = id;
        return FFOkHttpHelper.get("/app/barrier/readBarrierList", "", req, ReadBarrierListResponseVo.class, httpResultListener);
    }

    /**
     * 已打开的宝箱
     *
     * @param id
     * @param
     * @return
     */
    public static RequestCall checkPointList(Long id, HttpResultListener<CheckPointListResponseVo> httpResultListener) {
        // Same request shape as readBarrierList.
        BaseReq req = new BaseReq();
        req.id = id;
        return FFOkHttpHelper.get("/app/barrier/checkPointList", "", req, CheckPointListResponseVo.class, httpResultListener);
    }

    /**
     * 获取对战同学列表
     *
     * @param id
     * @param
     * @return
     */
    public static RequestCall pkMemberList(Long id, HttpResultListener<PkMemberListResponseVo> httpResultListener) {
        // Same request shape as the other barrier lookups.
        BaseReq req = new BaseReq();
        req.id = id;
        return FFOkHttpHelper.get("/app/barrier/pkMemberList", "", req, PkMemberListResponseVo.class, httpResultListener);
    }

    /**
     * 对战
     *
     * @param
     * @param
     * @return
     */
    public static RequestCall myBattle(MyBattleGetReq req, HttpResultListener<MyBattleResponseVo> httpResultListener) {
        // MyBattleGetReq from the caller.
        return FFOkHttpHelper.get("/app/barrier/myBattle", "", req, MyBattleResponseVo.class, httpResultListener);
    }

    /**
     * 获取我的对战同学列表
     *
     * @param
     * @param
     * @return
     */
    public static RequestCall pkMemberRankingList(BattleRankGetReq request, HttpResultListener<PkMemberRankingResponseVo> httpResultListener) {
        // BattleRankGetReq from the caller; reply PkMemberRankingResponseVo.
        return FFOkHttpHelper.get("/app/barrier/pkMemberRankingList", "", request, PkMemberRankingResponseVo.class, httpResultListener);
    }

    /**
     * 开宝箱
     *
     * @param
     * @param
     * @return
     */
    public static RequestCall openChest(OpenChestReq req, HttpResultListener<OpenChestResponseVo> httpResultListener) {
        // Posts the caller's OpenChestReq with an empty tag.
        return FFOkHttpHelper.post("/app/barrier/openChest", "", req, OpenChestResponseVo.class, httpResultListener);
    }


    /**
     * 项目-阅读计划推荐书籍
     * @param
     * @param
     * @return
     */
    public static RequestCall recomendbooklist(Long id, HttpResultListener<RecomendBookListResponseVo> httpResultListener) {
        // The path is spelled recomendBookList as the server path reads; do not correct it here
        // alone.
        BaseReq req = new BaseReq();
        req.id = id;
        return FFOkHttpHelper.get("/app/activity/recomendBookList", "", req, RecomendBookListResponseVo.class, httpResultListener);
    }

    /**
     * 创建活动书单
     *
     * @param request
     * @return
     */
    public static RequestCall createActivityBooks(CreateActivityBookstReq request, HttpResultListener<CreateAcBookResponseVo> httpResultListener) {
        // CreateActivityBookstReq forwarded as given.
        return FFOkHttpHelper.post("/app/activity/createActivityBooks", "", request, CreateAcBookResponseVo.class, httpResultListener);
    }

    /**
     * 计时器提醒设置
     *
     * @param request
     * @return
     */
    public static RequestCall alarmSetting(AlarmSettingReq request, HttpResultListener<BaseResponseVo> httpResultListener) {
        // AlarmSettingReq forwarded; reply is a bare BaseResponseVo.
        return FFOkHttpHelper.post("/app/activity/alarmSetting", "", request, BaseResponseVo.class, httpResultListener);
    }

    /**
     * 阅读活动
     *
     * @param
     * @return
     */
    public static RequestCall readActivity(Long id, HttpResultListener<ReadEventResponseVo> httpResultListener) {
        // Plain BaseReq with the activity id.
        BaseReq request = new BaseReq();
        request.id = id;
        return FFOkHttpHelper.get("/app/activity/readActivity", "", request, ReadEventResponseVo.class, httpResultListener);
    }

    /**
     * 每日记录列表
     *
     * @param request
     * @return
     */
    public static RequestCall dailyRecordList(DailyRecordListReq request, HttpResultListener<DailyRecordListResponseVo> httpResultListener) {
        // DailyRecordListReq forwarded as given.
        return FFOkHttpHelper.get("/app/activity/dailyRecordList", "", request, DailyRecordListResponseVo.class, httpResultListener);
    }

    /**
     * 书单
     *
     * @param
     * @return
     */
    public static RequestCall readingBookList(Long acId, int bookType, HttpResultListener<ReadingBookListResponseVo> httpResultListener) {
        // acId is stored in the id field and bookType in type on ReadTypeListVo.
        ReadTypeListVo request = new ReadTypeListVo();
        request.id = acId;
        request.type = bookType;
        return FFOkHttpHelper.get("/app/activity/readingBookList", "", request, ReadingBookListResponseVo.class, httpResultListener);
    }

    /**
     * 删除图书
     *
     * @param
     * @return
     */
    public static RequestCall delActBook(Long activityBookId, HttpResultListener<BaseResponseVo> httpResultListener) {
        // The activity book id goes into a plain BaseReq and is posted.
        BaseReq request = new BaseReq();
        request.id = activityBookId;
        return FFOkHttpHelper.post("/app/activity/delActBook", "", request, BaseResponseVo.class, httpResultListener);
    }

    /**
     * 开始阅读计时
     *
     * @param request
     * @return
     */
    public static RequestCall readingTimer(ReadingTimerReq request, HttpResultListener<ReadingTimerResponseVo> httpResultListener) {
        // Starts the timer through post; hasReadingTimer parses the same ReadingTimerResponseVo.
        return FFOkHttpHelper.post("/app/activity/readingTimer", "", request, ReadingTimerResponseVo.class, httpResultListener);
    }

    /**
     * 校验是否有开启的阅读中的计时器
     *
     * @param
     * @return
     */
    public static RequestCall hasReadingTimer(Long activityBookId, HttpResultListener<ReadingTimerResponseVo> httpResultListener) {
        // Plain BaseReq with the activity book id, read through get.
        BaseReq request = new BaseReq();
        request.id = activityBookId;
        return FFOkHttpHelper.get("/app/activity/hasReadingTimer", "", request, ReadingTimerResponseVo.class, httpResultListener);
    }

    /**
     * 阅读结束
     *
     * @param request
     * @return
     */
    public static RequestCall endReadingTimer(EndReadingTimerReq request, HttpResultListener<EndReadingTimerResponseVo> httpResultListener) {
        // EndReadingTimerReq forwarded with an empty tag.
        return FFOkHttpHelper.post("/app/activity/endReadingTimer", "", request, EndReadingTimerResponseVo.class, httpResultListener);
    }

    /**
     * 手动打卡
     *
     * @param request
     * @return
     */
    public static RequestCall manualClocking(ManualClockingReq request, HttpResultListener<ManualClockingResponseVo> httpResultListener) {
        // ManualClockingReq is sent through get with an empty tag.
        return FFOkHttpHelper.get("/app/activity/manualClocking", "", request, ManualClockingResponseVo.class, httpResultListener);
    }

    /**
     * 查看活动书籍
     *
     * @param request
     * @return
     */
    public static RequestCall activityBook(SeeAcBookReq request, HttpResultListener<ActivityBookResponseVo> httpResultListener) {
        // SeeAcBookReq forwarded as given.
        return FFOkHttpHelper.get("/app/activity/activityBook", "", request, ActivityBookResponseVo.class, httpResultListener);
    }

    /**
     * 报名比赛
     */
    public static RequestCall signActivity(SignActivityReqVo request, HttpResultListener<SignActivityResponseVo> httpResultListener) {
        // signActivity and stageActivity share request and reply classes; only the path differs.
        return FFOkHttpHelper.post("/app/activity/signActivity", "", request, SignActivityResponseVo.class, httpResultListener);
    }

    /**
     * 团体报名
     */
    public static RequestCall stageActivity(SignActivityReqVo request, HttpResultListener<SignActivityResponseVo> httpResultListener) {
        // Group variant of signActivity, posting the same SignActivityReqVo to
        // /app/activity/batchSignActivity.
        return FFOkHttpHelper.post("/app/activity/batchSignActivity", "", request, SignActivityResponseVo.class, httpResultListener);
    }

    /**
     * 阅读排行
     */
    public static RequestCall readRankingList(ReadRankGetReq request, HttpResultListener<ReadRankingListResponseVo> httpResultListener) {
        // ReadRankGetReq forwarded as given.
        return FFOkHttpHelper.get("/app/activity/readRankingList", "", request, ReadRankingListResponseVo.class, httpResultListener);
    }

    /**
     * 活动兴趣书单
     *
     * @param
     * @return
     */
    public static RequestCall acInterestBookList(Long id, HttpResultListener<AcInterestBookListResponseVo> httpResultListener) {
        // Plain BaseReq with the id, on /app/activity/interestBookList.
        BaseReq request = new BaseReq();
        request.id = id;
        return FFOkHttpHelper.get("/app/activity/interestBookList", "", request, AcInterestBookListResponseVo.class, httpResultListener);
    }

    /**
     * 检索活动书籍
     */
    public static RequestCall acSearchBooks(SearchAcBookReq request, HttpResultListener<AcSearchBooksResponseVo> httpResultListener) {
        // Although the method belongs with the activity calls, the path is under /app/n_pickbook.
        return FFOkHttpHelper.get("/app/n_pickbook/bookSearch", "", request, AcSearchBooksResponseVo.class, httpResultListener);
    }

    /**
     * 创建学生图书馆
     */
    public static RequestCall createStudentBook(CreateStudentBookReq request, HttpResultListener<CreateStudentBookResponseVo> httpResultListener) {
        // sxjCreateStudentBook sends the same request class to a different path.
        return FFOkHttpHelper.post("/app/activity/createStudentBook", "", request, CreateStudentBookResponseVo.class, httpResultListener);
    }

    /**
     * 计时器提醒限定次数
     */
    public static RequestCall alarmTimerLimit(Long id, HttpResultListener<AlarmTimerLimitResponseVo> httpResultListener) {
        // Plain BaseReq with the id.
        BaseReq request = new BaseReq();
        request.id = id;
        return FFOkHttpHelper.get("/app/activity/alarmTimerLimit", "", request, AlarmTimerLimitResponseVo.class, httpResultListener);
    }

    /**
     * 点击统计
     */

    public static RequestCall clickStatistics(final Integer clickStatisticsType) {
        // Takes no listener from the caller; the click type is the only field set.
        ClickStatisticsReq request = new ClickStatisticsReq();
        request.clickStatisticsType = clickStatisticsType;
        // An anonymous listener with empty bodies is passed, so both the reply and any failure are
        // dropped; the returned RequestCall is the caller's only handle on the request.
        return FFOkHttpHelper.post("/app/activity/clickStatistics", "", request, BaseResponseVo.class, new HttpResultListener<BaseResponseVo>() {
            @Override
            public void onSuccess(BaseResponseVo resp) {

            }

            @Override
            public void onFailed(Exception e, String reason) {

            }
        });
    }

    /**
     * 活动打卡
     */
    public static RequestCall createActivityRecord(ActivityRecordReq request, HttpResultListener<ActivityRecordResponseVo> httpResultListener) {
        // ActivityRecordReq forwarded as given.
        return FFOkHttpHelper.post("/app/activity/createActivityRecord", "", request, ActivityRecordResponseVo.class, httpResultListener);
    }

    /**
     * 更换阅读书籍
     */
    public static RequestCall changeReadingBook(ChangeReadingBookReq request, HttpResultListener<ChangeReadingBookResponseVo> httpResultListener) {
        // ChangeReadingBookReq forwarded as given.
        return FFOkHttpHelper.post("/app/activity/changeReadingBook", "", request, ChangeReadingBookResponseVo.class, httpResultListener);
    }

    /**
     * 活动打卡记录
     */
    public static RequestCall studentActivityRecord(HttpResultListener<StudentActivityRecordResponseVo> httpResultListener) {
        // No input; an empty BaseReq.
        return FFOkHttpHelper.get("/app/activity/studentActivityRecord", "", new BaseReq(), StudentActivityRecordResponseVo.class, httpResultListener);
    }

    /**
     * 提交征文
     */
    public static RequestCall readingCommitEssay(ReadingEssayCommitReq request, HttpResultListener<ReadingEssayCommitResponseVo> httpResultListener) {
        // Writes essays to the same /app/activity/readingEssay path that readingEssay reads from.
        return FFOkHttpHelper.post("/app/activity/readingEssay", "", request, ReadingEssayCommitResponseVo.class, httpResultListener);
    }

    /**
     * 征文列表
     */
    public static RequestCall readingEssay(BasePageReq request, HttpResultListener<ReadingEssayResponseVo> httpResultListener) {

        // Paged essay list; same path as readingCommitEssay but through get.
        return FFOkHttpHelper.get("/app/activity/readingEssay", "", request, ReadingEssayResponseVo.class, httpResultListener);
    }

    /**
     * 添加文章投票
     */
    public static RequestCall readingEssayAdd(ReadingEssayAddReq request, HttpResultListener<SignActivityResponseVo> httpResultListener) {

        // ReadingEssayAddReq sent through get; the reply class is SignActivityResponseVo, shared
        // with signActivity.
        return FFOkHttpHelper.get("/app/activity/readingEssayAdd", "", request, SignActivityResponseVo.class, httpResultListener);
    }

    /**
     * 阅读历史
     */
    public static RequestCall readingHistory(BasePageReq request, HttpResultListener<ReadingHistoryResponseVo> httpResultListener) {

        // Paged reading history.
        return FFOkHttpHelper.get("/app/activity/readingHistory", "", request, ReadingHistoryResponseVo.class, httpResultListener);
    }

    /**
     * 重读图书
     */
    public static RequestCall rereadActivityBooks(RereadActivityBookReq request, HttpResultListener<RereadActivityBooksResponseVo> httpResultListener) {

        // RereadActivityBookReq forwarded as given.
        return FFOkHttpHelper.post("/app/activity/rereadActivityBooks", "", request, RereadActivityBooksResponseVo.class, httpResultListener);
    }

    /**
     * 阅读阶段信息
     */
    public static RequestCall readPhaseInfo(Long id, HttpResultListener<PhaseInfoResponseVo> httpResultListener) {
        BaseReq request = new BaseReq();
        request.id = id;
        // Plain BaseReq with the id, on /app/activity/phaseInfo.
        return FFOkHttpHelper.get("/app/activity/phaseInfo", "", request, PhaseInfoResponseVo.class, httpResultListener);
    }

    /**
     * 我家中的书
     */
    public static RequestCall myHomeBooks(HttpResultListener<MyHomeBooksResponseVo> httpResultListener) {

        // Unpaged list under /app/activity; myBookHomes reads the paged list from
        // /app/mybook/myHomeBooks instead.
        return FFOkHttpHelper.get("/app/activity/myHomeBooks", "", new BaseReq(), MyHomeBooksResponseVo.class, httpResultListener);
    }

    /**
     * 删除征文
     */
    public static RequestCall delessay(Long id, HttpResultListener<BaseResponseVo> httpResultListener) {
        BaseReq request = new BaseReq();
        request.id = id;
        // Plain BaseReq with the essay id, posted to /app/activity/delEssay.
        return FFOkHttpHelper.post("/app/activity/delEssay", "", request, BaseResponseVo.class, httpResultListener);
    }

    /**
     * 微信登录
     */
    public static RequestCall webChartLogin(WxLoginReq request, HttpResultListener<WebChartLoginResponseVo> httpResultListener) {
        // WxLoginReq forwarded as given with an empty tag.
        return FFOkHttpHelper.post("/app/webchart/webChartLogin", "", request, WebChartLoginResponseVo.class, httpResultListener);
    }

    /**
     * 创建微信阅读服务
     */
    public static RequestCall bindUserMsg(BindUserMsgReq request, HttpResultListener<BindUserMsgResponseVo> httpResultListener) {
        // BindUserMsgReq forwarded as given.
        return FFOkHttpHelper.post("/app/webchart/bindUserMsg", "", request, BindUserMsgResponseVo.class, httpResultListener);
    }

    /**
     * Same /app/webchart group; request and reply are the matching Confirm classes.
     */
    public static RequestCall bindUserMsgConfirm(BindUserMsgConfirmReq request, HttpResultListener<BindUserMsgConfirmResponseVo> httpResultListener) {
        return FFOkHttpHelper.post("/app/webchart/bindUserMsgConfirm", "", request, BindUserMsgConfirmResponseVo.class, httpResultListener);
    }

    /**
     * Same group, with the PassWord request and reply classes.
     */
    public static RequestCall bindUserPassWord(BindUserPassWordReq request, HttpResultListener<BindUserPassWordResponseVo> httpResultListener) {
        return FFOkHttpHelper.post("/app/webchart/bindUserPassWord", "", request, BindUserPassWordResponseVo.class, httpResultListener);
    }

    public static RequestCall provinceList(HttpResultListener<ProvinceListResponseVo> httpResultListener) {

        // No input; empty BaseReq.
        return FFOkHttpHelper.get("/app/webchart/provinceList", "", new BaseReq(), ProvinceListResponseVo.class, httpResultListener);
    }

    public static RequestCall cityList(CityListReq request, HttpResultListener<CityListResponseVo> httpResultListener) {

        // CityListReq from the caller.
        return FFOkHttpHelper.get("/app/webchart/cityList", "", request, CityListResponseVo.class, httpResultListener);
    }

    public static RequestCall districtList(DistrictListReq request, HttpResultListener<DistrictListResponseVo> httpResultListener) {

        // DistrictListReq from the caller.
        return FFOkHttpHelper.get("/app/webchart/districtList", "", request, DistrictListResponseVo.class, httpResultListener);
    }

    public static RequestCall schoolList(SchoolListReq request, HttpResultListener<SchoolListResponseVo> httpResultListener) {

        // SchoolListReq from the caller.
        return FFOkHttpHelper.get("/app/webchart/schoolList", "", request, SchoolListResponseVo.class, httpResultListener);
    }

    public static RequestCall createStudent(CreateStudentReq request, HttpResultListener<CreateStudentResponseVo> httpResultListener) {

        // CreateStudentReq posted; gradeList also takes this request class.
        return FFOkHttpHelper.post("/app/webchart/createStudent", "", request, CreateStudentResponseVo.class, httpResultListener);
    }

    public static RequestCall gradeList(CreateStudentReq request, HttpResultListener<GradeListResponseVo> httpResultListener) {

        // Reuses CreateStudentReq as a lookup request, so the fields the caller sets on it decide
        // the grade list.
        return FFOkHttpHelper.get("/app/webchart/gradeList", "", request, GradeListResponseVo.class, httpResultListener);
    }

    /**
     * 汕小继图书检索接口
     *
     * @param request
     * @return
     */
    public static RequestCall sxjBookSearch(SxjSearchAcBookReq request, HttpResultListener<SxjAcSearchBooksResponseVo> httpResultListener) {

        // myHomeBookSearch sends the same request class and parses the same reply from
        // /app/mybook/bookSearch.
        return FFOkHttpHelper.get("/app/sxj/bookSearch", "", request, SxjAcSearchBooksResponseVo.class, httpResultListener);
    }

    /**
     * 汕小继图书ISBN接口
     *
     * @param request
     * @return
     */
    public static RequestCall sxjBookInfo(SxjBookInfoReq request, HttpResultListener<SxjBookInfoResponseVo> httpResultListener) {

        // SxjBookInfoReq forwarded as given.
        return FFOkHttpHelper.get("/app/sxj/bookInfo", "", request, SxjBookInfoResponseVo.class, httpResultListener);
    }

    /**
     * 汕小继图书分享接口
     *
     * @param request
     * @return
     */
    public static RequestCall sxjShareBook(SxjShareBookReq request, HttpResultListener<SxjShareBookResponseVo> httpResultListener) {

        // SxjShareBookReq posted as given.
        return FFOkHttpHelper.post("/app/sxj/shareBook", "", request, SxjShareBookResponseVo.class, httpResultListener);
    }

    public static RequestCall sxjCreateStudentBook(CreateStudentBookReq request, HttpResultListener<CreateStudentBookResponseVo> httpResultListener) {

        // Same request and reply classes as createStudentBook, on the /app/sxj path.
        return FFOkHttpHelper.post("/app/sxj/createStudentBook", "", request, CreateStudentBookResponseVo.class, httpResultListener);
    }

    /**
     * 帖子可见范围
     *
     * @param
     * @return
     */
    public static RequestCall postsVisibleRange(HttpResultListener<PostsVisibleRangeResponseVo> httpResultListener) {

        // No input; empty BaseReq.
        return FFOkHttpHelper.get("/app/cy/postsVisibleRange", "", new BaseReq(), PostsVisibleRangeResponseVo.class, httpResultListener);
    }

    /**
     * 主题阅读征文记录
     *
     * @param id
     * @param httpResultListener
     * @return
     */
    public static RequestCall subjectThemeRecord(Long id, HttpResultListener<ThemeRecordResponseVo> httpResultListener) {
        BaseReq request = new BaseReq();
        request.id = id;
        // Plain BaseReq with the id; V2 differs only in path.
        return FFOkHttpHelper.get("/app/subject/themeRecord", "", request, ThemeRecordResponseVo.class, httpResultListener);
    }

    /**
     * 主题阅读征文记录V2
     *
     * @param id
     * @param httpResultListener
     * @return
     */
    public static RequestCall subjectThemeRecordV2(Long id, HttpResultListener<ThemeRecordResponseVo> httpResultListener) {
        BaseReq request = new BaseReq();
        request.id = id;
        // Same request and reply as subjectThemeRecord, on /app/subject/v2ThemeRecord.
        return FFOkHttpHelper.get("/app/subject/v2ThemeRecord", "", request, ThemeRecordResponseVo.class, httpResultListener);
    }

    /**
     * 阅读任务
     *
     * @param id
     * @param httpResultListener
     * @return
     */
    public static RequestCall subjectReadTask(Long id, HttpResultListener<SubjectReadTaskResponseVo> httpResultListener) {
        BaseReq request = new BaseReq();
        request.id = id;
        // Plain BaseReq with the id.
        return FFOkHttpHelper.get("/app/subject/readTask", "", request, SubjectReadTaskResponseVo.class, httpResultListener);
    }

    /**
     * 闯关任务
     *
     * @param id
     * @param httpResultListener
     * @return
     */
    public static RequestCall subjectBarrierTask(Long id, HttpResultListener<BarrierTaskResponseVo> httpResultListener) {
        BaseReq request = new BaseReq();
        request.id = id;
        // Plain BaseReq with the id.
        return FFOkHttpHelper.get("/app/subject/barrierTask", "", request, BarrierTaskResponseVo.class, httpResultListener);
    }

    /**
     * 一般任务
     *
     * @param id
     * @param httpResultListener
     * @return
     */
    public static RequestCall subjectNormalTask(Long id, HttpResultListener<NormalTaskResponseVo> httpResultListener) {
        BaseReq request = new BaseReq();
        request.id = id;
        // Plain BaseReq with the id.
        return FFOkHttpHelper.get("/app/subject/normalTask", "", request, NormalTaskResponseVo.class, httpResultListener);
    }

    /**
     * 一般任务提交
     *
     * @param
     * @param httpResultListener
     * @return
     */
    public static RequestCall normalTaskSubmit(SubmitTaskReq request, HttpResultListener<BaseResponseVo> httpResultListener) {
        // Reuses SubmitTaskReq, the class subTask posts, on a /app/subject path with a bare reply.
        return FFOkHttpHelper.post("/app/subject/normalTaskSubmit", "", request, BaseResponseVo.class, httpResultListener);
    }

    /**
     * 提交记录
     *
     * @param
     * @param httpResultListener
     * @return
     */
    public static RequestCall taskSubmitRecordList(BasePageReq request, HttpResultListener<TaskSubmitRecordListResponseVo> httpResultListener) {
        // Paged submit records.
        return FFOkHttpHelper.get("/app/subject/taskSubmitRecordList", "", request, TaskSubmitRecordListResponseVo.class, httpResultListener);
    }

    /**
     * 已发布主题阅读项目列表
     *
     * @param
     * @return
     */
    public static RequestCall publishThemeList(HttpResultListener<PublishThemeListResponseVo> httpResultListener) {

        // No input; reply class shared with publishProgressThemeList.
        return FFOkHttpHelper.get("/app/subject/publishThemeList", "", new BaseReq(), PublishThemeListResponseVo.class, httpResultListener);
    }

    public static RequestCall publishProgressThemeList(Long id, Long subjectId, HttpResultListener<PublishThemeListResponseVo> httpResultListener) {

        // Fills ProjectListVoReq the same way as progressProjectList.
        ProjectListVoReq request = new ProjectListVoReq();
        request.id = id;
        request.subjectId = subjectId;
        return FFOkHttpHelper.get("/app/subject/publishThemeProgressList", "", request, PublishThemeListResponseVo.class, httpResultListener);
    }

    /**
     * 图书检索接口
     *
     * @param request
     * @return
     */
    public static RequestCall myHomeBookSearch(SxjSearchAcBookReq request, HttpResultListener<SxjAcSearchBooksResponseVo> httpResultListener) {

        // Same request and reply classes as sxjBookSearch, on /app/mybook/bookSearch.
        return FFOkHttpHelper.get("/app/mybook/bookSearch", "", request, SxjAcSearchBooksResponseVo.class, httpResultListener);
    }

    /**
     * 添加我家中的书
     *
     * @param request
     * @return
     */
    public static RequestCall addMyBooks(AddMyBookReq request, HttpResultListener<AddMyBooksResponseVo> httpResultListener) {

        // AddMyBookReq posted as given.
        return FFOkHttpHelper.post("/app/mybook/addMyBooks", "", request, AddMyBooksResponseVo.class, httpResultListener);
    }

    /**
     * 阅读推荐
     *
     * @param
     * @return
     */
    public static RequestCall pickbookRecommendBookList(HttpResultListener<PickBookTjVoArr> httpResultListener) {

        // Empty request; pickNewbookRecommendBookList parses the same reply class from
        // /app/n_pickbook/typeBookList.
        return FFOkHttpHelper.get("/app/pickbook/recommendBookList", "", new BaseReq(), PickBookTjVoArr.class, httpResultListener);
    }


    /**
     * 阅读推荐
     *
     * @param
     * @return
     */
    public static RequestCall pickNewbookRecommendBookList(HttpResultListener<PickBookTjVoArr> httpResultListener) {

        // Same reply class as pickbookRecommendBookList, different path.
        return FFOkHttpHelper.get("/app/n_pickbook/typeBookList", "", new BaseReq(), PickBookTjVoArr.class, httpResultListener);
    }

    /**
     * 书单列表
     *
     * @param id
     * @param bltsId
     * @return
     */
    public static RequestCall pickbookBookList(Long id, Long bltsId, HttpResultListener<PickRecommendBookListResponse> httpResultListener) {

        // BookListReq carries both ids; pickNewbookBookList parses the same reply class.
        BookListReq request = new BookListReq();
        request.id = id;
        request.bltsId = bltsId;
        return FFOkHttpHelper.get("/app/pickbook/bookList", "", request, PickRecommendBookListResponse.class, httpResultListener);
    }

    /**
     * 接口名称：书单信息接口
     *
     * @param id
     * @param httpResultListener
     * @return
     */
    public static RequestCall pickbookListInfo(Long id, HttpResultListener<BookListInfoResponseVo> httpResultListener) {
        // Plain BaseReq with the id; pickNewbookListInfo parses the same reply class.
        BaseReq req = new BaseReq();
        req.id = id;
        return FFOkHttpHelper.get("/app/pickbook/bookListInfo", "", req, BookListInfoResponseVo.class, httpResultListener);
    }

    /**
     * 接口名称：发表评论
     *
     * @param request
     * @param httpResultListener
     * @return
     */
    public static RequestCall pickbookComment(CommentReq request, HttpResultListener<PickBookCommentResponseVo> httpResultListener) {
        // Reuses CommentReq on the pickbook path.
        return FFOkHttpHelper.post("/app/pickbook/comment", "", request, PickBookCommentResponseVo.class, httpResultListener);
    }

    /**
     * 接口名称：评论列表
     *
     * @return
     */
    public static RequestCall pickbookCommentList(BasePageReq req, HttpResultListener<PickBookCommentListResponseVo> httpResultListener) {
        // Paged comment list under /app/pickbook.
        return FFOkHttpHelper.get("/app/pickbook/commentList", "", req, PickBookCommentListResponseVo.class, httpResultListener);
    }

    /**
     * 接口名称：收藏和取消收藏
     *
     * @return
     */
    public static RequestCall pickbookCollect(Long id, int collectType, String token, HttpResultListener<BaseResponseVo> httpResultListener) {
        // Unlike the first collect overload, contentType is not set here; only id and collectType
        // are filled.
        CollectReq request = new CollectReq();
        request.id = id;
        request.collectType = collectType;
        // token is forwarded in the tag slot; the reply is a bare BaseResponseVo.
        return FFOkHttpHelper.post("/app/pickbook/collect", token, request, BaseResponseVo.class, httpResultListener);
    }

    /**
     * 接口名称：我的收藏列表
     *
     * @return
     */
    public static RequestCall pickbookCollectList(HttpResultListener<PickBookCollectListResponse> httpResultListener) {

        // An empty BaseReq is sent, so the list is not paged by this method; pickbookCollect posts
        // to this same path.
        BaseReq request = new BaseReq();
        return FFOkHttpHelper.get("/app/pickbook/collect", "", request, PickBookCollectListResponse.class, httpResultListener);
    }

    /**
     * 接口名称：删除评论
     *
     * @param id
     * @return
     */
    public static RequestCall pickbookDeleteComment(Long id, HttpResultListener<BaseResponseVo> httpResultListener) {
        // Plain BaseReq with the comment id, posted.
        BaseReq req = new BaseReq();
        req.id = id;
        return FFOkHttpHelper.post("/app/pickbook/deleteComment", "", req, BaseResponseVo.class, httpResultListener);
    }

    /**
     * 阅读计划
     *
     * @return
     */
    public static RequestCall getReadPlanList(HttpResultListener<ReadPlanHomeResponseVo> httpResultListener) {

        // No input; empty BaseReq.
        return FFOkHttpHelper.get("/app/activity/readPlan", "", new BaseReq(), ReadPlanHomeResponseVo.class, httpResultListener);
    }

    /**
     * 阅读计划推荐
     *
     * @return
     */
    public static RequestCall getReadPlanRecommendList(HttpResultListener<RecommendBookListResponseVo> httpResultListener) {

        // No input; empty BaseReq.
        return FFOkHttpHelper.get("/app/activity/recommendBook", "", new BaseReq(), RecommendBookListResponseVo.class, httpResultListener);
    }

    /**
     * 阅读均衡度列表
     *
     * @return
     */
    public static RequestCall getReadEvenness(HttpResultListener<ReadEvennessHome> httpResultListener) {

        // No input; empty BaseReq.
        return FFOkHttpHelper.get("/app/activity/readEvenness", "", new BaseReq(), ReadEvennessHome.class, httpResultListener);
    }

    /**
     * homePage
     *
     * @param id
     * @param httpResultListener
     * @return
     */
    public static RequestCall homeNewPage(Long id, HttpResultListener<HomeNewPageVo> httpResultListener) {
        BaseReq req = new BaseReq();
        req.id = id;
        // homeNStarPage hits this same /app/n_un/homePage path with the same request but parses
        // StarHomeVo.
        return FFOkHttpHelper.get("/app/n_un/homePage", "", req, HomeNewPageVo.class, httpResultListener);
    }


    /**
     * 新明星学生-主页信息
     */
    public static RequestCall homeNStarPage(Long id, HttpResultListener<StarHomeVo> httpResultListener) {
        BaseReq req = new BaseReq();
        req.id = id;
        // Same call as homeNewPage, parsed as StarHomeVo instead of HomeNewPageVo.
        return FFOkHttpHelper.get("/app/n_un/homePage", "", req, StarHomeVo.class, httpResultListener);
    }

    /**
     * 新明星学生-主页信息v2
     */
    public static RequestCall homeNStarPageV2(Long id, HttpResultListener<StarHomeVo> httpResultListener) {
        BaseReq req = new BaseReq();
        req.id = id;
        // Same request and reply as homeNStarPage, on /app/n_un/homePage_v2.
        return FFOkHttpHelper.get("/app/n_un/homePage_v2", "", req, StarHomeVo.class, httpResultListener);
    }


    /**
     * 阅读排行榜
     *
     * @param id
     * @param rankingType
     * @return
     */
    public static RequestCall getReadRankingList(Long id, int rankingType, HttpResultListener<ReadRankingListBeanVo> httpResultListener) {
        // ReadRankingListVo carries the id and the ranking type.
        ReadRankingListVo requst = new ReadRankingListVo();
        requst.id = id;
        requst.rankingType = rankingType;
        return FFOkHttpHelper.get("/app/u_rank/readRankingList", "", requst, ReadRankingListBeanVo.class, httpResultListener);
    }

    /**
     * 获取我的阅读信息
     *
     * @param
     * @param httpResultListener
     * @return
     */

    public static RequestCall getMyReadInfo(Long id, HttpResultListener<MyReadInfoVo> httpResultListener) {
        BaseReq requst = new BaseReq();
        requst.id = id;
        // Plain BaseReq with the id.
        return FFOkHttpHelper.get("/app/u_rank/myReadInfo", "", requst, MyReadInfoVo.class, httpResultListener);
    }

    public static RequestCall getMyFootPrint(Long id, HttpResultListener<MyFootPrintVo> httpResultListener) {
        BaseReq requst = new BaseReq();
        requst.id = id;
        // Plain BaseReq with the id, on the footprint path; the paged detail comes from
        // getMyFootPrintDetail.
        return FFOkHttpHelper.get("/app/u_rank/myReadFootPrint", "", requst, MyFootPrintVo.class, httpResultListener);
    }

    /**
     * 阅读足迹详情
     *
     * @param request
     * @param httpResultListener
     * @return
     */
    public static RequestCall getMyFootPrintDetail(BasePageReq request, HttpResultListener<ReadFooterListVo> httpResultListener) {
        // Paged footprint detail.
        return FFOkHttpHelper.get("/app/u_rank/myReadFootPrintDetail", "", request, ReadFooterListVo.class, httpResultListener);
    }

    /**
     * 获取个人报告
     *
     * @param
     * @param
     * @return
     */
    public static RequestCall getPerSonalReport(Long id, HttpResultListener<PersonReportVo> httpResultListener) {
        BaseReq req = new BaseReq();
        req.id = id;
        // Plain BaseReq with the id.
        return FFOkHttpHelper.get("/app/u_rank/personalReport", "", req, PersonReportVo.class, httpResultListener);
    }

    /**
     * 获取等级排行榜信息
     *
     * @param
     * @param
     * @return
     */
    public static RequestCall getRankingVo(BasePageReq pageReq, HttpResultListener<LevRankingVo> httpResultListener) {
        // Paged level ranking under /app/std.
        return FFOkHttpHelper.get("/app/std/levelRanking", "", pageReq, LevRankingVo.class, httpResultListener);
    }

    /**
     * 获取主题进度列表
     */

    public static RequestCall getProList(BasePageReq requst, HttpResultListener<ActivityHomeVo> httpResultListener) {
        // getProList, getProjectStudent and getChallList all parse ActivityHomeVo; only the path
        // differs.
        return FFOkHttpHelper.get("/app/n_un/themeProgressList", "", requst, ActivityHomeVo.class, httpResultListener);
    }


    /**
     * 获取作业列表
     */
    public static RequestCall getWorkList(BasePageReq requst, HttpResultListener<WorkRecVo> httpResultListener) {
        // Paged list parsed into WorkRecVo, the same class selectJob returns.
        return FFOkHttpHelper.get("/app/readWork/readWorkList", "", requst, WorkRecVo.class, httpResultListener);
    }

    /**
     * 项目学习进度
     *
     * @param requst
     * @param httpResultListener
     * @return
     */
    public static RequestCall getProjectStudent(BasePageReq requst, HttpResultListener<ActivityHomeVo> httpResultListener) {
        // Same reply class as getProList.
        return FFOkHttpHelper.get("/app/n_un/projectLearnList", "", requst, ActivityHomeVo.class, httpResultListener);
    }

    /**
     * 阅读挑战任务
     *
     * @param requst
     * @param httpResultListener
     * @return
     */
    public static RequestCall getChallList(BasePageReq requst, HttpResultListener<ActivityHomeVo> httpResultListener) {
        // Same reply class as getProList.
        return FFOkHttpHelper.get("/app/n_un/readChallengeList", "", requst, ActivityHomeVo.class, httpResultListener);
    }

    /**
     * 计分的每日获取
     */
    public static RequestCall getJfTaskList(Long studentId, Integer type, HttpResultListener<JfenDataVo> httpResultListener) {
        // JfenVo carries the type and the student id.
        JfenVo requst = new JfenVo();
        requst.type = type;
        requst.studentId = studentId;
        return FFOkHttpHelper.get("/app/n_un/dailyJobsList", "", requst, JfenDataVo.class, httpResultListener);
    }

    /**
     * 部分任务提交接口
     */
    public static RequestCall commitTask(Long studentId, Long scoreJobsId, HttpResultListener<BaseResponseVo> httpResultListener) {
        // JobsVo carries the job id and the student id, sent through get.
        JobsVo requst = new JobsVo();
        requst.scoreJobsId = scoreJobsId;
        requst.studentId = studentId;
        return FFOkHttpHelper.get("/app/n_un/drawJobs", "", requst, BaseResponseVo.class, httpResultListener);
    }


    /**
     * 验证学生号并返回手机号
     */
    public static RequestCall yanStudent(LoginReq request, HttpResultListener<LoginResponseVo> httpResultListener) {
        // Reuses LoginReq and LoginResponseVo, so the account fields the caller sets are what gets
        // checked.
        return FFOkHttpHelper.get("/app/act/validStudentAccount", "", request, LoginResponseVo.class, httpResultListener);
    }

    /**
     * 验证学生号并返回手机号_2
     */
    public static RequestCall yanStudentTwo(LoginReq request, HttpResultListener<LoginResponseVo> httpResultListener) {
        // Same request and reply as yanStudent, on the Auto path.
        return FFOkHttpHelper.get("/app/act/validStudentAccountAuto", "", request, LoginResponseVo.class, httpResultListener);
    }

    /**
     * 注册下一步
     */
    public static RequestCall usernextStep(String studentAccount, String rosterNumber, HttpResultListener<RegisterModle> httpResultListener) {
        // The roster number is stored in checkCode, the field userRegisterOrUpdatepwd uses for the
        // verification code, so the server reads it under that name.
        RegisterReq request = new RegisterReq();
        request.account = studentAccount;
        request.checkCode = rosterNumber;
        return FFOkHttpHelper.get("/app/act/nextStep", "", request, RegisterModle.class, httpResultListener);
    }


    /**
     * 添加学生
     */
    public static RequestCall addStudents(AddStdentVo stdentVo, HttpResultListener<BaseResponseVo> httpResultListener) {
        // AddStdentVo posted as given.
        return FFOkHttpHelper.post("/app/act/addStudent", "", stdentVo, BaseResponseVo.class, httpResultListener);
    }

    /**
     * 修改密码
     */
    public static RequestCall commitModPassWord(String password, String newPassword, HttpResultListener<BaseResponseVo> httpResultListener) {
        ModPassWordVo modPassWordVo = new ModPassWordVo();
        // The first argument becomes oldPassword and the second becomes password; swapping them at
        // a call site inverts the change.
        modPassWordVo.oldPassword = password;
        modPassWordVo.password = newPassword;
        return FFOkHttpHelper.post("/app/act/password", "", modPassWordVo, BaseResponseVo.class, httpResultListener);
    }


    /**
     * 我家中的书
     */
    public static RequestCall myBookHomes(BasePageReq requst, HttpResultListener<AcSearchBooksResponseVo> httpResultListener) {
        // Paged list from /app/mybook/myHomeBooks, parsed into AcSearchBooksResponseVo.
        return FFOkHttpHelper.get("/app/mybook/myHomeBooks", "", requst, AcSearchBooksResponseVo.class, httpResultListener);
    }

    /**
     * 删除我的图书
     */
    public static RequestCall delMyHomeBook(Long id, HttpResultListener<BaseResponseVo> httpResultListener) {
        BaseReq request = new BaseReq();
        request.id = id;
        // Plain BaseReq with the id, posted to the delete path.
        return FFOkHttpHelper.post("/app/mybook/delMyHomeBooks", "", request, BaseResponseVo.class, httpResultListener);
    }

    /**
     * 扫码获取图书
     */
    public static RequestCall getScanBookMsg(String isbn, HttpResultListener<BookMsgModle> httpResultListener) {
        BookMsgVo request = new BookMsgVo();
        request.isbn = isbn;
        // BookMsgVo carries only the isbn.
        return FFOkHttpHelper.get("/app/activity/getBookInfo", "", request, BookMsgModle.class, httpResultListener);
    }

    /**
     * 记录点击日志
     */
    public static RequestCall getClickType(Integer clickType, HttpResultListener<BaseResponseVo> httpResultListener) {
        ClickTypeVo request = new ClickTypeVo();
        request.clickType = clickType;
        // ClickTypeVo carries only the click type; unlike clickStatistics, the caller's listener
        // receives the reply.
        return FFOkHttpHelper.post("/app/n_un/createClickLog", "", request, BaseResponseVo.class, httpResultListener);
    }

    /**
     * 获取排行榜信息
     */
    public static RequestCall getBookRankList(HttpResultListener<BookRankListArr> httpResultListener) {

        // No input; empty BaseReq.
        return FFOkHttpHelper.get("/app/n_pickbook/bookRankingList", "", new BaseReq(), BookRankListArr.class, httpResultListener);
    }


    /**
     * 获取榜单状态
     */
    public static RequestCall getBookRankListVos(Integer type, HttpResultListener<BookRankVos> httpResultListener) {
        BookRandModelVo request = new BookRandModelVo();
        request.type = type;
        // BookRandModelVo carries only the type.
        return FFOkHttpHelper.get("/app/n_pickbook/bookRankingTypeList", "", request, BookRankVos.class, httpResultListener);
    }

    /***
     * 动态中的 获取书单信息
     */
    public static RequestCall pickNewbookBookList(BookListNewReq request, HttpResultListener<PickRecommendBookListResponse> httpResultListener) {
        // BookListNewReq forwarded as given.
        return FFOkHttpHelper.get("/app/n_pickbook/bookList", "", request, PickRecommendBookListResponse.class, httpResultListener);
    }

    /**
     * 动态中的 获取书单图书
     */
    public static RequestCall pickNewbookListInfo(Integer type, Long bookListId, HttpResultListener<BookListInfoResponseVo> httpResultListener) {
        BookListBooksReq request = new BookListBooksReq();
        request.id = bookListId;
        request.type = type;
        // BookListBooksReq carries the book list id and the type.
        return FFOkHttpHelper.get("/app/n_pickbook/bookInfoList", "", request, BookListInfoResponseVo.class, httpResultListener);
    }


    /**
     * 获取阅读推荐列表
     */
    public static RequestCall pickRecommendListInfo(Long id, HttpResultListener<BookRecommendListVos> httpResultListener) {

        NewRecommendListVo vo = new NewRecommendListVo();
        vo.type = id;
        // The id argument is stored in the type field of NewRecommendListVo, not in an id field.
        return FFOkHttpHelper.get("/app/n_pickbook/bookRecomendList", "", vo, BookRecommendListVos.class, httpResultListener);
    }

    /**
     * 获取资讯信息
     */
    public static RequestCall newsListInfo(HttpResultListener<MiscNewsListVo> httpResultListener) {

        // No input; newsListInfos hits the same path with filters.
        return FFOkHttpHelper.get("/app/miscNews/list", "", new BaseReq(), MiscNewsListVo.class, httpResultListener);
    }

    /**
     * 获取资讯信息
     */
    public static RequestCall newsListInfos(Integer contentType, long createTime, HttpResultListener<MiscNewsListVo> httpResultListener) {
        ChildNewsVo childNewsVo = new ChildNewsVo();
        childNewsVo.contentType = contentType;
        childNewsVo.timestamp = createTime;
        // The id is taken from UserInfoManager's default id rather than from the caller;
        // createTime goes into timestamp.
        childNewsVo.id = UserInfoManager.getInstance().getDefaultID();

        // Same path and reply class as newsListInfo, with the filled ChildNewsVo instead of an
        // empty request.
        return FFOkHttpHelper.get("/app/miscNews/list", "", childNewsVo, MiscNewsListVo.class, httpResultListener);
    }

    /**
     * 获取资讯类型
     */
    public static RequestCall contentTypeListInfo(HttpResultListener<EnumListVo> httpResultListener) {

        // No input; empty BaseReq.
        return FFOkHttpHelper.get("/app/miscNews/contentTypeList", "", new BaseReq(), EnumListVo.class, httpResultListener);
    }


    /**
     * 等级列表
     * @param request
     * @param httpResultListener
     * @return
     */
    public static RequestCall leveList(LevelListReq request,HttpResultListener<LevelLstVo>httpResultListener){
        // LevelListReq forwarded as given.
        return FFOkHttpHelper.get("/app/act/levelList","",request,LevelLstVo.class,httpResultListener);
    }

    /**
     * 获取绑定的手机号
     * @param id
     * @param httpResultListener
     * @return
     */
    public static RequestCall getPhone (PhoneVo id,HttpResultListener<BaseResponseVo>httpResultListener){
        // The PhoneVo argument is named id but is forwarded whole; the reply is parsed as a bare
        // BaseResponseVo.
        return FFOkHttpHelper.get("/app/act/getPhone", "",id,BaseResponseVo.class,httpResultListener);
    }
    public static RequestCall cancelAccount(BaseReq baseReq,HttpResultListener<BaseResponseVo>httpResultListener){
        // The caller's BaseReq is posted as given with an empty tag.
        return FFOkHttpHelper.post("/app/act/cancelAccount","",baseReq,BaseResponseVo.class,httpResultListener);
    }



    /**
     * 邀请学生
     */
    public static RequestCall sendStudent(InviteStudentReq id,HttpResultListener<BaseResponseVo>httpResultListener){
        // InviteStudentReq posted as given; sendStudentList reads with the same request class.
        return FFOkHttpHelper.post("/app/n_themeRead/sendStudent","",id,BaseResponseVo.class,httpResultListener);
    }

    //sendStudentList
    public static RequestCall sendStudentList(Long taskRecordId, HttpResultListener<InviteStudentVo> httpResultListener) {
        InviteStudentReq request = new InviteStudentReq();
        request.taskRecordId = taskRecordId;
        // Only taskRecordId is set on the InviteStudentReq.
        return FFOkHttpHelper.get("/app/n_themeRead/sendStudentList", "", request, InviteStudentVo.class, httpResultListener);
    }

    //readTaskList
    public static RequestCall readTaskList(Long taskRecordId, HttpResultListener<ReadTaskVo> httpResultListener) {
        ReadTaskListReq request = new ReadTaskListReq();
        request.taskRecordId = taskRecordId;
        // Only taskRecordId is set on the ReadTaskListReq.
        return FFOkHttpHelper.get("/app/n_themeRead/taskToTaskList", "", request, ReadTaskVo.class, httpResultListener);
    }

    public static RequestCall submitTask(SubmitTaskRecordReq request, HttpResultListener<BaseResponseVo> httpResultListener) {

        // SubmitTaskRecordReq posted as given.
        return FFOkHttpHelper.post("/app/n_themeRead/submitTask", "", request, BaseResponseVo.class, httpResultListener);
    }

    //submitTaskTitleRecord
    public static RequestCall submitTaskTitleRecord(SubmitTaskTitleRecordReq request, HttpResultListener<BaseResponseVo> httpResultListener) {

        // SubmitTaskTitleRecordReq posted as given.
        return FFOkHttpHelper.post("/app/n_themeRead/submitTaskTitleRecord", "", request, BaseResponseVo.class, httpResultListener);
    }

    //wholeTaskList
    public static RequestCall wholeTaskList(TaskListReq request, HttpResultListener<TaskListVo> httpResultListener) {
        // The path is /app/n_themeRead/taskList, not a name matching the method.
        return FFOkHttpHelper.get("/app/n_themeRead/taskList", "", request, TaskListVo.class, httpResultListener);
    }

    //themeInfo
    public static RequestCall themeInfo(Integer id, HttpResultListener<ThemeReadInfoVo> httpResultListener) {
        ThemeReadInfoReq request = new ThemeReadInfoReq();
        request.publishThemeId = id;
        // The id argument goes into publishThemeId.
        return FFOkHttpHelper.get("/app/n_themeRead/themeInfo", "", request, ThemeReadInfoVo.class, httpResultListener);
    }

    public static RequestCall themeJoinStat(Integer id, HttpResultListener<ThemeJoinListVo> httpResultListener) {
        ThemejoinInfoReq request = new ThemejoinInfoReq();
        // The id argument goes into subjectThemeId.
        request.subjectThemeId = id;
        return FFOkHttpHelper.get("/app/n_themeRead/themeJoinStat", "", request, ThemeJoinListVo.class, httpResultListener);
    }


    public static RequestCall themeReadList(ThemeReadListReq request, HttpResultListener<ThemeReadListVo> httpResultListener) {
        // ThemeReadListReq forwarded; path is /app/n_themeRead/themeList.
        return FFOkHttpHelper.get("/app/n_themeRead/themeList", "", request, ThemeReadListVo.class, httpResultListener);
    }

    public static RequestCall themeSel(BaseReq request, HttpResultListener<ThemeReadTypeVo> httpResultListener) {
        // The caller's BaseReq is forwarded as given.
        return FFOkHttpHelper.get("/app/n_themeRead/themeSel", "", request, ThemeReadTypeVo.class, httpResultListener);
    }

    public static RequestCall themeStageRank(Long id, HttpResultListener<ThemeBarrierRankVo> httpResultListener) {

        ThemeBarrierRankReq request = new ThemeBarrierRankReq();
        // The id argument goes into stageId.
        request.stageId = id;
        return FFOkHttpHelper.get("/app/n_themeRead/stageRankList", "", request, ThemeBarrierRankVo.class, httpResultListener);
    }

    /**
     * 获取电子书下载地址
     */
    public static RequestCall getEBookUrl(String mkUrl, Integer bookId, HttpResultListener<EBookUrlVo> listener) {
        EBookReq request = new EBookReq();
        // systemMark is fixed to the string 10 on each call; the caller controls only the path in
        // mkUrl and the book id, since the path is passed straight through instead of a literal.
        request.systemMark = "10";
        request.bookId = bookId;
        return FFOkHttpHelper.get(mkUrl, "", request, EBookUrlVo.class, listener);
    }

    /**
     * 获取掌阅标签
     */
    public static RequestCall getZhangyueListLabelBook(HttpResultListener<ZhangyueLabelBookVo> listener) {
        // No input; empty BaseReq.
        return FFOkHttpHelper.get("/app/zhangyue/listLabelBook", "", new BaseReq(), ZhangyueLabelBookVo.class, listener);
    }

    /**
     * 获取掌阅推荐书籍
     */
    public static RequestCall getZhangyueListBook(ZhangyueBookReq request, HttpResultListener<ZhangyueBookVo> listener) {

        // The request object is forwarded as given.
        return FFOkHttpHelper.get("/app/zhangyue/listBook", "", request, ZhangyueBookVo.class, listener);
    }

    /**
     * 获取掌阅推荐书籍详情
     */
    public static RequestCall getZhangyueBookInfo(Integer id, HttpResultListener<ZhangyueBookInfoVo> listener) {

        ZhangyueBookInfoReq request = new ZhangyueBookInfoReq();
        request.id = id;
        // Only the id is set on the request.
        return FFOkHttpHelper.get("/app/zhangyue/viewBook", "", request, ZhangyueBookInfoVo.class, listener);
    }

    /**
     * 获取雅禾ai学习报告登录信息
     */
    public static RequestCall getYaheAiLoginInfo(HttpResultListener<YaheAiLoginInfoVo> listener) {
        // The path starts with /tpa rather than /app, and an empty BaseReq is posted.
        return FFOkHttpHelper.post("/tpa/yahe/loginData", "", new BaseReq(), YaheAiLoginInfoVo.class, listener);
    }

}
