/*
 * Robolectric tests of the image picker round trip. openImage starts a GET_CONTENT request for
 * images and shows a progress dialog. checkActivityResult, which ZenSDK.onActivityResult calls,
 * handles the reply. A picked image reaches the game as one ImagePickerResult entry in
 * MainLauncher's game log; a cancel only closes the dialog; a request code that isn't the picker's
 * is refused and leaves the dialog up.
 */
package com.brilano.jni;

import static com.brilano.worldtourcasino.MainLauncher.gameLog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;

import com.brilano.worldtourcasino.Main;
import com.brilano.worldtourcasino.MainLauncher;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ImagePickerTest {
    private Main main;
    private ProgressDialog dialog;
    /**
     * The picker's start request, kept so the result can be answered against its own Intent.
     */
    private ShadowActivity.IntentForResult request;

    /**
     * Captures the dialog and the request right after openImage, before any result can clear
     * mProgressDialog.
     */
    private void openPicker() {
        main = MainLauncher.start().get();
        ImageSelectActivity.openImage();
        dialog = ImageSelectActivity.mProgressDialog;
        request = shadowOf(main).getNextStartedActivityForResult();
    }

    @Test
    public void pickedImageReachesTheGameAsPng() throws Exception {
        openPicker();
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
        assertEquals("image/*", request.intent.getType());
        // The picker's request code; the third test relies on 30 differing from it.
        assertEquals(31, request.requestCode);
        assertTrue(dialog.isShowing());

        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        // waitFor polls until the static is cleared instead of idling a fixed amount.
        MainLauncher.waitFor(() -> ImageSelectActivity.mProgressDialog == null);

        assertNull(ImageSelectActivity.mProgressDialog);
        assertFalse(dialog.isShowing());
        // Exactly one message reaches the game for one pick.
        assertEquals(1, gameLog().size());
        assertTrue(gameLog().get(0).startsWith("ImagePickerResult "));
        // the single zero byte is what the game gets when the image could not be read
        assertNotEquals("ImagePickerResult 1 bytes", gameLog().get(0));
    }

    @Test
    public void cancelOnlyDismissesTheDialog() {
        openPicker();

        // A cancelled result with null data must close the dialog without reaching the game.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        MainLauncher.idle();

        assertFalse(dialog.isShowing());
        assertEquals(Collections.emptyList(), gameLog());
    }

    @Test
    public void anotherRequestCodeIsNotThePickers() {
        openPicker();

        // A code the picker does not own returns false and leaves both the static dialog and its
        // display untouched.
        assertFalse(ImageSelectActivity.checkActivityResult(30, Activity.RESULT_OK, new Intent()));
        MainLauncher.idle();

        assertSame(dialog, ImageSelectActivity.mProgressDialog);
        assertTrue(dialog.isShowing());
    }
}
