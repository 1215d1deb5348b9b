/*
 * Holds one process-wide list of TextModel objects behind a lazily created shared instance, so one
 * caller can store the list and another read it later.
 */
package com.selvoro.videointromaker.UtilsFFMPEG;

import com.selvoro.videointromaker.AppVideos.Model.TextModel;

import java.util.List;

public class FailureVideoList {

    private static FailureVideoList failurecmdInstance;
    List<TextModel> list_textobj;

    public List<TextModel> getList_textobj() {
        return list_textobj;
    }

    public void setList_textobj(List<TextModel> list_textobj) {
        this.list_textobj = list_textobj;
    }

    /**
     * Synchronized so that first calls racing each other still create only one instance. The list
     * stays null until setList_textobj is called.
     */
    public static synchronized FailureVideoList getInstance() {
        if (failurecmdInstance == null)
            failurecmdInstance = new FailureVideoList();
        return failurecmdInstance;
    }


}
