package com.dorreza.primarylibrary.commentlibrary.commentbean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;

public class StudentVoTest {

    @Test
    public void defaultMarkOfTheServerReplyPicksTheDefaultChild() {
        Gson gson = new Gson();
        StudentVo lily = gson.fromJson("{\"id\":5,\"name\":\"Lily\",\"defaultMark\":1,"
                + "\"listMenuVos\":[[{\"type\":3,\"name\":\"Books\"}]]}", StudentVo.class);
        assertTrue(lily.isDefaultMark());
        assertEquals(Long.valueOf(5), lily.getId());
        assertEquals("Books", lily.getListMenuVos().get(0).get(0).getName());

        assertFalse(gson.fromJson("{\"defaultMark\":2}", StudentVo.class).isDefaultMark());
        assertFalse(gson.fromJson("{}", StudentVo.class).isDefaultMark());
    }
}
