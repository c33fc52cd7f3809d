package com.renlara.sdk.function.notice.bean;

/**
 * One notice of the notice board: the short title of its row and the page it opens.
 */
public class NoticeBean {

    private String simpleTitle;
    private String content;

    public String getSimpleTitle() {
        return simpleTitle;
    }

    /**
     * The notice's HTML body.
     */
    public String getContent() {
        return content;
    }
}
