package com.dorreza.primarylibrary.commentlibrary.ui.readnewhome;

import com.dorreza.primarylibrary.commentlibrary.ui.readtrain.ReadNoteActivity;

/**
 * Adding a reading note to a day's reading record from the footprint and note lists. It is the
 * reading note screen itself: the callers hand it the same extras (SKIP_TYPE 1, activityBook_Id,
 * signRecord_Id).
 */
public class ReadNoteTwoActivity extends ReadNoteActivity {
}
