package com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.message;

/**
 * EventBus message that asks MainTabActivity to open a screen: message is the jump kind
 * (1 sign book, 2..4 a tab, 5 a theme lesson, 6 a book list …), id the record it opens.
 */
public class MessageEvent {

    private Long message;
    private Long id;

    public MessageEvent(Long message) {
        this.message = message;
    }

    public MessageEvent(Long message, Long id) {
        this.message = message;
        this.id = id;
    }

    public Long getMessage() {
        return message;
    }

    public Long getId() {
        return id;
    }
}
