package com.kh.chengyu.bean;

import java.util.List;

/**
 * One level, read from a JSON asset. An idiom level has the four row entries (one of them "?"),
 * three options and the correct one; a riddle has its subject, answer and tip.
 */
public class DataBean {

    private List<String> dataList;
    private List<String> itemList;
    private String correctStr;
    private String subject;
    private String tips;

    public List<String> getDataList() {
        return dataList;
    }

    public List<String> getItemList() {
        return itemList;
    }

    public String getCorrectStr() {
        return correctStr;
    }

    public String getSubject() {
        return subject;
    }

    public String getTips() {
        return tips;
    }

    @Override
    public String toString() {
        return "DataBean{dataList=" + dataList + ", itemList=" + itemList + ", correctStr='"
                + correctStr + "', subject='" + subject + "', tips='" + tips + "'}";
    }
}
