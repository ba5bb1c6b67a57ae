package com.dorreza.primarylibrary.commentlibrary.event;

/**
 * Told when a report/delete dialog has deleted the item, or when its reply entry was chosen.
 */
public interface ReportDelVoListener {

    void onDelSuccess();

    default void onReplyEvent() {
    }
}
