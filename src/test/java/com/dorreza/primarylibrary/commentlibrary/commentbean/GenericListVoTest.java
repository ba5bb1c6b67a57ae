package com.dorreza.primarylibrary.commentlibrary.commentbean;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// The app class joins the build with the framework core; until then a plain Application hosts this test.
@Config(application = android.app.Application.class)
public class GenericListVoTest {

    @Test
    public void parcelAndJsonKeepIdAndName() {
        Parcel p = Parcel.obtain();
        p.writeLong(7L);
        p.writeString("Fairy tales");
        p.setDataPosition(0);
        GenericListVo vo = new GenericListVo(p);
        p.recycle();

        GenericListVo back = new Gson().fromJson(new Gson().toJson(vo), GenericListVo.class);
        assertEquals(Long.valueOf(7L), back.getId());
        assertEquals("Fairy tales", back.getName());
    }
}
