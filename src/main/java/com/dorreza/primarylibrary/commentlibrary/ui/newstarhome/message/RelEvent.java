package com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.message;

/**
 * EventBus message that asks the home screens to reload; id 1 = the default child changed.
 */
public class RelEvent {

    private int id;

    public RelEvent(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
