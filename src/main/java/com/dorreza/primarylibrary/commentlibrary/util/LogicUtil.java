/*
 * Maps a piece of work's status, grade level and progress to Android resource ids for a status or
 * grade mark, and converts a score to a star value. Each mapping first checks the status against
 * three WorkStatusEnum numbers. Only when none matches does it pick a grade mark from the level,
 * and any level other than A to D gives the E mark. The methods hold no state, and the progress
 * argument changes only what UNCOMMITTED and REPULSE map to. isLevelShowProcess is true exactly
 * for the statuses that get past those three checks.
 */
package com.dorreza.primarylibrary.commentlibrary.util;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.DisposeProgressEnum;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.WorkLevelEnum;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.WorkStatusEnum;

public class LogicUtil {

    /**
     * Halves the score into a float, so 7 gives 3.5f and 10 gives 5.0f; a null score throws
     * NullPointerException on unboxing.
     */
    public static float getStar( Integer score) {
        return score / 2f;
    }

    /**
     * Returns one of the cc_mark_w_ drawables. Status is unboxed on the first check, so a null
     * status throws at once; level is unboxed only when status matches none of the three, so a
     * null level fails only then.
     */
    public static int getLevelResIdw(Integer status, Integer level, Integer progress) {

        // The comparison uses ==, and every progress value that does not compare equal, including
        // the other enum numbers, takes the else branch.
        if (progress == DisposeProgressEnum.PROCESSING.getNo()) {
            if (status.intValue() == WorkStatusEnum.UNCOMMITTED.getNo().intValue()) {// "待提交" 宝贝还未提交
                return R.drawable.cc_mark_not_submitted;
            }
            else if (status.intValue() == WorkStatusEnum.REPULSE.getNo().intValue()) { // 宝贝作品被打回
                return R.drawable.cc_mark_hit_back;
            }
            else if (status.intValue() == WorkStatusEnum.SUBMITTED.getNo().intValue()) { // 宝贝作品已提交
                return R.drawable.cc_mark_to_be_commented;
            }
            //等级
            if (level.intValue() == WorkLevelEnum.LEVEL_A.getNo().intValue()) {
                return R.drawable.cc_mark_w_a;
            }
            else if (level.intValue() == WorkLevelEnum.LEVEL_B.getNo().intValue()) {
                return R.drawable.cc_mark_w_b;
            }
            else if (level.intValue() == WorkLevelEnum.LEVEL_C.getNo().intValue()) {
                return R.drawable.cc_mark_w_c;
            }
            else if (level.intValue() == WorkLevelEnum.LEVEL_D.getNo().intValue()) {
                return R.drawable.cc_mark_w_d;
            }
            else {
                return R.drawable.cc_mark_w_e;
            }
        }
        else { //评语完成
            if (status.intValue() == WorkStatusEnum.UNCOMMITTED.getNo().intValue()) { //待提交
                return R.drawable.cc_mark_uncompleted;
            }
            else if (status.intValue() == WorkStatusEnum.REPULSE.getNo().intValue()) { // 宝贝作品被打回
                return R.drawable.cc_mark_uncompleted;
            }
            else if (status.intValue() == WorkStatusEnum.SUBMITTED.getNo().intValue()) { // 宝贝作品已提交
                return R.drawable.cc_mark_to_be_commented;
            }
            //等级
            if (level.intValue() == WorkLevelEnum.LEVEL_A.getNo().intValue()) {
                return R.drawable.cc_mark_w_a;
            }
            else if (level.intValue() == WorkLevelEnum.LEVEL_B.getNo().intValue()) {
                return R.drawable.cc_mark_w_b;
            }
            else if (level.intValue() == WorkLevelEnum.LEVEL_C.getNo().intValue()) {
                return R.drawable.cc_mark_w_c;
            }
            else if (level.intValue() == WorkLevelEnum.LEVEL_D.getNo().intValue()) {
                return R.drawable.cc_mark_w_d;
            }
            else {
                return R.drawable.cc_mark_w_e;
            }
        }
    }

    /**
     * Status-only variant with no level lookup. A status that is none of the three, such as a
     * graded one, reaches the final return and gets the transparent colour id, so nothing visible
     * is drawn.
     */
    public static int getLevelPResIdw( Integer status, Integer progress) {

        if (progress == DisposeProgressEnum.PROCESSING.getNo()) {
            if (status.intValue() == WorkStatusEnum.UNCOMMITTED.getNo().intValue()) {// "待提交" 宝贝还未提交
                return R.drawable.cc_mark_not_submitted;
            }
            else if (status.intValue() == WorkStatusEnum.REPULSE.getNo().intValue()) { // 宝贝作品被打回
                return R.drawable.cc_mark_hit_back;
            }
            else if (status.intValue() == WorkStatusEnum.SUBMITTED.getNo().intValue()) { // 宝贝作品已提交
                return R.drawable.cc_mark_to_be_commented;
            }
        }
        else { //评语完成
            if (status.intValue() == WorkStatusEnum.UNCOMMITTED.getNo().intValue()) { //待提交
                return R.drawable.cc_mark_uncompleted;
            }
            else if (status.intValue() == WorkStatusEnum.REPULSE.getNo().intValue()) { // 宝贝作品被打回
                return R.drawable.cc_mark_uncompleted;
            }
            else if (status.intValue() == WorkStatusEnum.SUBMITTED.getNo().intValue()) { // 宝贝作品已提交
                return R.drawable.cc_mark_to_be_commented;
            }
        }
        // Shared fall-through for both progress branches; this is a colour resource id, not a
        // drawable like the other results.
        return R.color.transparent;
    }

    /**
     * Returns false for exactly the three statuses that get a status mark and true otherwise,
     * which matches the cases where getLevelPResIdw returns transparent. A null status throws on
     * unboxing.
     */
    public static boolean isLevelShowProcess( Integer status) {

        if (status.intValue() == WorkStatusEnum.UNCOMMITTED.getNo().intValue()) {// "待提交" 宝贝还未提交
            return false;
        }
        else if (status.intValue() == WorkStatusEnum.REPULSE.getNo().intValue()) { // 宝贝作品被打回
            return false;
        }
        else if (status.intValue() == WorkStatusEnum.SUBMITTED.getNo().intValue()) { // 宝贝作品已提交
            return false;
        }
        //等级
        return true;
    }

    /**
     * Same decision tree as getLevelResIdw, but it returns the plain cc_mark_ drawables instead of
     * the w variants, so a new status or level must be added to both trees.
     */
    public static int getLevelResId(Integer status, Integer level, Integer progress) {
        if (progress == DisposeProgressEnum.PROCESSING.getNo()) {
            if (status.intValue() == WorkStatusEnum.UNCOMMITTED.getNo().intValue()) {// "待提交" 宝贝还未提交
                return R.drawable.cc_mark_not_submitted  ;
            }
            else if (status.intValue() == WorkStatusEnum.REPULSE.getNo().intValue()) { // 宝贝作品被打回
                return R.drawable.cc_mark_hit_back;
            }
            else if (status.intValue() == WorkStatusEnum.SUBMITTED.getNo().intValue()) { // 宝贝作品已提交
                return R.drawable.cc_mark_to_be_commented;
            }
            //等级
            if (level.intValue() == WorkLevelEnum.LEVEL_A.getNo().intValue()) {
                return R.drawable.cc_mark_a;
            }
            else if (level.intValue() == WorkLevelEnum.LEVEL_B.getNo().intValue()) {
                return R.drawable.cc_mark_b;
            }
            else if (level.intValue() == WorkLevelEnum.LEVEL_C.getNo().intValue()) {
                return R.drawable.cc_mark_c;
            }
            else if (level.intValue() == WorkLevelEnum.LEVEL_D.getNo().intValue()) {
                return R.drawable.cc_mark_d;
            }
            else {
                return R.drawable.cc_mark_e;
            }
        }
        else { //评语完成
            if (status.intValue() == WorkStatusEnum.UNCOMMITTED.getNo().intValue()) { //待提交
                return R.drawable.cc_mark_uncompleted;
            }
            else if (status.intValue() == WorkStatusEnum.REPULSE.getNo().intValue()) { // 宝贝作品被打回
                return R.drawable.cc_mark_uncompleted;
            }
            else if (status.intValue() == WorkStatusEnum.SUBMITTED.getNo().intValue()) { // 宝贝作品已提交
                return R.drawable.cc_mark_to_be_commented;
            }
            //等级
            if (level.intValue() == WorkLevelEnum.LEVEL_A.getNo().intValue()) {
                return R.drawable.cc_mark_a;
            }
            else if (level.intValue() == WorkLevelEnum.LEVEL_B.getNo().intValue()) {
                return R.drawable.cc_mark_b;
            }
            else if (level.intValue() == WorkLevelEnum.LEVEL_C.getNo().intValue()) {
                return R.drawable.cc_mark_c;
            }
            else if (level.intValue() == WorkLevelEnum.LEVEL_D.getNo().intValue()) {
                return R.drawable.cc_mark_d;
            }
            else {
                return R.drawable.cc_mark_e;
            }
        }
    }

    /**
     * Overload without progress; it behaves like the processing branch of the three-argument
     * version, so REPULSE shows the hit-back mark and never the uncompleted one.
     */
    public static int getLevelResId(Integer status, Integer level) {
        if (status.intValue() == WorkStatusEnum.UNCOMMITTED.getNo().intValue()) {// "待提交" 宝贝还未提交
            return R.drawable.cc_mark_not_submitted;
        }
        else if (status.intValue() == WorkStatusEnum.REPULSE.getNo().intValue()) { // 宝贝作品被打回
            return R.drawable.cc_mark_hit_back;
        }
        else if (status.intValue() == WorkStatusEnum.SUBMITTED.getNo().intValue()) { // 宝贝作品已提交
            return R.drawable.cc_mark_to_be_commented;
        }
        //等级
        if (level.intValue() == WorkLevelEnum.LEVEL_A.getNo().intValue()) {
            return R.drawable.cc_mark_a;
        }
        else if (level.intValue() == WorkLevelEnum.LEVEL_B.getNo().intValue()) {
            return R.drawable.cc_mark_b;
        }
        else if (level.intValue() == WorkLevelEnum.LEVEL_C.getNo().intValue()) {
            return R.drawable.cc_mark_c;
        }
        else if (level.intValue() == WorkLevelEnum.LEVEL_D.getNo().intValue()) {
            return R.drawable.cc_mark_d;
        }
        else {
            return R.drawable.cc_mark_e;
        }
    }
}
