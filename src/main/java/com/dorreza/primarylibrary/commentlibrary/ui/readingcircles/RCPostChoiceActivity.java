package com.dorreza.primarylibrary.commentlibrary.ui.readingcircles;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseActivity;

/**
 * First step of a new post: the pupil picks what to post (text, voice, video or pictures). The
 * posting screen then opens with that POST_TYPE and the topic handed in as DATA, if any.
 */
public class RCPostChoiceActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rcpost_choice);
        findViewById(R.id.choiceTextId).setOnClickListener(this);
        findViewById(R.id.choiceVoiceId).setOnClickListener(this);
        findViewById(R.id.choiceVideoId).setOnClickListener(this);
        findViewById(R.id.choicePicId).setOnClickListener(this);
        findViewById(R.id.choiceCloseId).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.choiceCloseId) {
            finish();
            return;
        }
        int type = id == R.id.choiceVoiceId ? RCPostMessageNewActivity.VOICE_TYPE
                : id == R.id.choiceVideoId ? RCPostMessageNewActivity.VIDEO_TYPE
                : id == R.id.choicePicId ? RCPostMessageNewActivity.PIC_TYPE
                : RCPostMessageNewActivity.DEFAULT_TYPE;
        Intent intent = new Intent(this, RCPostMessageNewActivity.class);
        intent.putExtra(RCPostMessageNewActivity.POST_TYPE, type);
        if (getIntent().getSerializableExtra("DATA") != null) {
            intent.putExtra("DATA", getIntent().getSerializableExtra("DATA"));
        }
        startActivity(intent);
        finish();
    }
}
