/*
 * Checks how InputText packs an answer for the server and reads it back. A text-voice-image answer
 * becomes a JSON object, which setText on a blank InputText parses again; a single-text answer is
 * sent as plain text.
 */
package com.jalvania.tbfw.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The long-text answer of a release form: packed as JSON for the server and read back from it. */
@RunWith(RobolectricTestRunner.class)
public class InputTextTest {

    @Test
    public void voiceAndImageAnswerSurvivesTheRoundTripWithQuotesAndLineBreaks() {
        InputText input = new InputText("项目描述", "", "请输入", InputText.Type.TEXT_VOICE_IMG);
        input.setText("说明\"一\"\n第二行");
        input.setImg("a.jpg,b.jpg");
        input.setDuration(12);

        InputText back = new InputText();
        // Passing the submitted JSON to setText parses it back into its fields.
        back.setText(input.getSubmit());

        // The quotes and the line break come back unchanged, so getSubmit must escape them.
        assertEquals("说明\"一\"\n第二行", back.getText());
        assertEquals("a.jpg,b.jpg", back.getImg());
        assertEquals("", back.getVoice());
        assertEquals(12, back.getDuration());
        assertFalse(back.isEmpty());
    }

    @Test
    public void singleTextIsSubmittedAsItIsAndAnEmptyAnswerAsNothing() {
        InputText single = new InputText("标题", "", "请输入", InputText.Type.SINGLE_TEXT);
        single.setText("plain");
        assertEquals("plain", single.getSubmit());

        InputText empty = new InputText("标题", "", "请输入", InputText.Type.TEXT_VOICE_IMG);
        // With nothing entered, both the submit value and the hint are empty.
        assertTrue(empty.isEmpty());
        assertEquals("", empty.getSubmit());
        assertEquals("", empty.getDataHint());
    }

    @Test
    public void hintCountsUploadedImagesWhenThereIsNoText() {
        InputText input = new InputText();
        // No content but three comma-separated image names gives a hint with the count 3.
        input.setText("{\"content\":\"\",\"voice\":\"\",\"image\":\"a.jpg,b.jpg,c.jpg\"}");
        assertEquals("已上传3张图片", input.getDataHint());
    }
}
