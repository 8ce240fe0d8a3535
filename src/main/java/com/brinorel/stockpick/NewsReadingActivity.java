/*
 * Coordinates two asynchronous events before speaking: the TextToSpeech engine finishing its
 * start-up, and the news list arriving through setItemList. Each event records its part,
 * isTtsReady or titleList, and then calls speak. speak does nothing until both parts are present,
 * so whichever event finishes last starts the reading. onDestroy stops and shuts down the engine.
 */
package com.brinorel.stockpick;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;

import com.brinorel.stockpick.adapter.NewsSimpleListAdapter;
import com.brinorel.stockpick.item.NewsItem;
import com.brinorel.stockpick.lib.PrefLib;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Base of the reading screens: loads one news list, shows it and speaks the titles one after the
 * other.
 */
abstract class NewsReadingActivity extends RecyclerListActivity<NewsItem, NewsSimpleListAdapter> {
    private final String TAG = this.getClass().getSimpleName();

    PrefLib prefLib;

    TextToSpeech tts;
    boolean isTtsReady = false;
    /**
     * Titles waiting to be spoken; null once they were queued.
     */
    ArrayList<String> titleList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both fields are set before super.onCreate runs. Subclasses read prefLib in getListCall,
        // and tts must exist before any list arrives.
        prefLib = new PrefLib(this);

        tts = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // If start-up fails, isTtsReady stays false. The list is still shown but never
                // spoken.
                if (status == TextToSpeech.SUCCESS) {
                    isTtsReady = true;
                    speak();
                }
            }
        });

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        super.onDestroy();
    }

    @Override
    NewsSimpleListAdapter createListAdapter() {
        return new NewsSimpleListAdapter(context, R.layout.item_news_simple, new ArrayList<NewsItem>());
    }

    @Override
    void setItemList(ArrayList<NewsItem> list) {
        listAdapter.setItemList(list);

        // A newly arrived list replaces any titles not yet queued.
        titleList = new ArrayList<>();
        for (NewsItem item : list) {
            titleList.add(item.title);
        }
        speak();
    }

    @Override
    void clearItemList() {
        listAdapter.clear();
    }

    /**
     * Queues every title once both the engine and the list are ready.
     */
    private void speak() {
        if (!isTtsReady || tts == null || titleList == null)
            return;

        tts.setLanguage(Locale.KOREAN);
        for (int i = 0; i < titleList.size(); i++) {
            // QUEUE_ADD appends each title after anything still being spoken. TAG + i gives each
            // utterance its own id, for example the third title gets TAG followed by 2.
            tts.speak(titleList.get(i), TextToSpeech.QUEUE_ADD, null, TAG + i);
        }
        // Clearing the list means a later speak call cannot queue the same titles a second time.
        titleList = null;
    }
}
