/*
 * Supplies SimpleListActivity with what it needs for the lecture list: the screen title, the
 * remote call for the first page, each row's text, and the title and URL used when a row is
 * opened.
 */
package com.brinorel.stockpick;

import com.brinorel.stockpick.item.LectureItem;
import com.brinorel.stockpick.remote.RemoteService;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * Lectures: page 0 of listLecture; a tap opens the lecture.
 */
public class LectureListActivity extends SimpleListActivity<LectureItem> {

    @Override
    String getScreenTitle() {
        return "주식강의";
    }

    @Override
    Call<ArrayList<LectureItem>> getListCall(RemoteService service) {
        // The empty first argument and page 0 are passed unchanged, so only the first page is ever
        // requested.
        return service.listLecture("", 0);
    }

    @Override
    String getRowText(LectureItem item) {
        return joinRow(item.title, item.regDate);
    }

    @Override
    String getRowTitle(LectureItem item) {
        return item.title;
    }

    @Override
    String getRowUrl(LectureItem item) {
        return item.url;
    }
}
