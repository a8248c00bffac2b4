/*
 * Drives the list of downloaded ringtones. At construction it queries the ringtone store, notes
 * which rings have a file in the ring directory, binds the adapter and starts a RingRefreshTask
 * thread. Row taps arrive through onPlayClick, which plays or pauses through one shared
 * MediaPlayer, and through showSetDialog, which opens RingSetDialog. The dialog's boxes and
 * buttons call back into onSetCheckChanged and onRingClick. Those register the file with the media
 * store and make it the default phone and/or notification sound, saving the chosen row in the
 * "ring_pos_info" preferences. release ends the refresh thread at its next check and frees the
 * player.
 */
package com.brabedex.view.square;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.animation.Animation;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brabedex.adapter.wallpaper.RingItemListener;
import com.brabedex.adapter.wallpaper.RingToneMyAdapter;
import com.brabedex.beans.square.RingTonesBean;
import com.brabedex.util.media.ring.RingtonePaths;
import com.brabedex.util.media.ring.RingtoneStore;
import com.brabedex.view.slidingtabbar.TTHomeViewPager;
import com.brabedex.xingfan.lib.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public class MyRingViewPage implements View.OnClickListener, RingItemListener, RingDialogListener, RingSetCheckListener {
    MyRingListView ringList;
    RingToneMyAdapter adapter;
    RingtoneStore ringStore;
    List ringData = new ArrayList();
    List localFiles = new ArrayList();
    /**
     * Set by release and polled by RingRefreshTask's loop.
     */
    boolean released = false;
    private boolean loaded = false;
    private String logTag = "MyRingViewPage----";
    private boolean menuOpen = false;
    /**
     * RingRefreshTask sends message 333 here after refilling ringData.
     */
    Handler handler = new RingListHandler(this);
    private MediaPlayer player;
    /**
     * Row whose file the player holds; -1 means none. It is set before playRing and reset to -1
     * when loading fails.
     */
    private int lastPlayPos = -1;
    /**
     * Row currently marked as the set ring, -1 for none; restored from preferences at start.
     */
    private int setPos = -1;
    /**
     * Row whose set dialog is open, written by showSetDialog and read by onRingClick.
     */
    private int selectedPos;
    /**
     * Both choices start true, so a confirm before any check box changes sets both sounds.
     */
    private boolean setPhoneRing = true;
    private boolean setSmsRing = true;
    private RingSetDialog setDialog;

    private SharedPreferences prefs;
    /**
     * Cleared at the start of each confirm and set when an insert returns null, so a success toast
     * needs every insert in that confirm to succeed.
     */
    private boolean ringSetFailed;

    private TextView myBtn;
    private Context context;
    private View rootView;
    private RelativeLayout rootLayout;
    private LinearLayout menuLayout;
    private TTHomeViewPager viewPager;
    private Animation showAnim;
    private Animation hideAnim;

    /**
     * Row of the latest play tap; RingPlayCompletionListener reads it to reset that row's icon.
     */
    int playingPos;

    public MyRingViewPage(View rootView, Context context) {
        this.rootView = rootView;
        this.context = context;
        initViews();

    }

    private void initViews() {
        ringList = (MyRingListView) rootView.findViewById(R.id.ringtones_my_list);
        myBtn = (TextView) rootView.findViewById(R.id.ringtones_my_btn);
        player = new MediaPlayer();
        ringStore = new RingtoneStore(context);
        setDialog = new RingSetDialog(context);

        prefs = context.getSharedPreferences("ring_pos_info", Context.MODE_PRIVATE);
        // Stored values map as follows: the default 0 means nothing saved, -1 means row 0, and
        // other values are the row itself. So -1 gives setPos 0, 0 leaves setPos at -1, and 5
        // gives 5.
        if (prefs.getInt("ringpos", 0) == -1) {
            setPos = 0;
        } else if (prefs.getInt("ringpos", 0) == 0 || prefs.getInt("ringpos", 0) == -1) {

        } else {
            setPos = prefs.getInt("ringpos", 0);
        }

        // load local files
        ringData = ringStore.queryRings(RingtoneManager.TYPE_RINGTONE, 0);

        // Collects the store's rings whose file exists in RING_DIR; names without a file are left
        // out of localFiles.
        for (int i = 0; i < ringData.size(); i++) {
            String fName = ((RingTonesBean) ringData.get(i)).getName();
            File rFile = new File(RingtonePaths.RING_DIR, fName);
            if (rFile.exists()) {
                localFiles.add(rFile);
            }
        }

        // The adapter gets the very list that RingRefreshTask refills in place, so both work on
        // one object.
        adapter = new RingToneMyAdapter(context, ringData);
        adapter.setListener(this);
        ringList.setAdapter(adapter);

        myBtn.setOnClickListener(this);

        setDialog.setRingClickListener(this);
        setDialog.setCheckListener(this);

        // Polls the store on its own thread until released is set.
        Thread t = new Thread(new RingRefreshTask(this));
        t.start();
    }

    // position 0 is stored as -1 so it can be told apart from the unset default
    private void saveRingPos(int pos) {
        if (pos == 0) {
            prefs.edit().putInt("ringpos", -1).commit();
        } else {
            prefs.edit().putInt("ringpos", pos).commit();
        }
    }

    /**
     * The file of the ring at list position pos, taken from ringData, the adapter's list that
     * RingRefreshTask refills, so that it names the row's own ring.
     */
    private File ringFile(int pos) {
        return new File(RingtonePaths.RING_DIR, ((RingTonesBean) ringData.get(pos)).getName());
    }

    private void playRing(String filePath) {
        // reset returns the player to the idle state, so setDataSource is allowed whatever it was
        // doing before.
        player.reset();
        try {
            player.setDataSource(filePath);
            // prepare is synchronous and blocks the calling thread; a failure is printed and
            // clears the playing row, so the next tap on it loads the file again
            player.prepare();
            player.start();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            lastPlayPos = -1;
        } catch (SecurityException e) {
            e.printStackTrace();
            lastPlayPos = -1;
        } catch (IllegalStateException e) {
            e.printStackTrace();
            lastPlayPos = -1;
        } catch (IOException e) {
            e.printStackTrace();
            lastPlayPos = -1;
        }
        // Fires when playback reaches the end, to restore the row's play icon.
        player.setOnCompletionListener(new RingPlayCompletionListener(this));
    }

    public void release() {
        // The refresh thread sees this only after its current sleep, up to 2 seconds later.
        released = true;

        if (player != null) {
            player.release();
        }
    }

    @Override
    public void showSetDialog(int pos) {
        selectedPos = pos;
        setDialog.show();
    }

    @Override
    public void onPlayClick(View v, int pos) {
        playingPos = pos;
        // Tags are the row position plus "playring", e.g. "3playring"; the previous row may not be
        // bound, so imgOld is null-checked.
        ImageView img = (ImageView) ringList.findViewWithTag(pos + "playring");
        ImageView imgOld = (ImageView) ringList.findViewWithTag(lastPlayPos + "playring");

        if (v.getId() == R.id.ring_my_play) {
            // A tap on the playing row toggles pause and resume without reloading; a tap on
            // another row stops playback and loads that row's file.
            if (lastPlayPos == pos) {
                if (player.isPlaying()) {
                    player.pause();
                    img.setBackgroundResource(R.drawable.ringtones_loadsucc_play);
                } else {
                    player.start();
                    img.setBackgroundResource(R.drawable.ringtones_pause);
                }
            } else {
                if (player.isPlaying()) {
                    player.stop();
                }

                lastPlayPos = pos;
                String filePath = ringFile(pos).getAbsolutePath();
                playRing(filePath);
                img.setBackgroundResource(R.drawable.ringtones_pause);

                if (imgOld != null) {
                    imgOld.setBackgroundResource(R.drawable.ringtones_loadsucc_play);
                }
            }
        }
    }

    @Override
    public void onSetCheckChanged(CompoundButton v, boolean isChecked) {
        // The ids are those of RingSetDialog's two check boxes.
        if (v.getId() == R.id.ring_set_phone) {
            setPhoneRing = isChecked;
        } else if (v.getId() == R.id.ring_set_message) {
            setSmsRing = isChecked;
        }
    }

    /**
     * Adds the ring's file to the media store as a new row. Up to Android 9 the row names the
     * file's path; from Android 10 on the store refuses a path and the type "audio/*", so the row
     * takes the file's own type and its bytes.
     */
    private Uri insertRing(File file, ContentValues values) {
        if (Build.VERSION.SDK_INT < 29) {
            values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
            values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
            return context.getContentResolver().insert(
                    MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath()), values);
        }
        // guessContentTypeFromStream needs a stream that supports mark, which BufferedInputStream
        // gives; it resets after peeking, so the copy below still starts from the first byte.
        try (InputStream in = new BufferedInputStream(new FileInputStream(file))) {
            String type = URLConnection.guessContentTypeFromStream(in);
            // Falls back to MPEG audio when the header is not recognised.
            values.put(MediaStore.MediaColumns.MIME_TYPE, type == null ? "audio/mpeg" : type);
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
            Uri uri = context.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
            try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
                byte[] buffer = new byte[8192];
                // Copies the file in 8192-byte chunks until read returns -1.
                for (int n; (n = in.read(buffer)) != -1;) {
                    out.write(buffer, 0, n);
                }
            }
            return uri;
        } catch (IOException e) {
            // Callers treat the null as failure through ringSetFailed.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Adds a row flagged as a ringtone only and, if the insert succeeds, makes it the default
     * phone ringtone; on failure it sets ringSetFailed and leaves the current default unchanged.
     */
    public void setAsPhoneRing(String path) {
        File file = new File(path);

        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.TITLE, file.getName());
        values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
        values.put(MediaStore.Audio.Media.IS_ALARM, false);
        values.put(MediaStore.Audio.Media.IS_MUSIC, false);

        Uri newUri = insertRing(file, values);
        if (newUri == null) {
            ringSetFailed = true;
            return;
        }

        RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE, newUri);

    }

    /**
     * Same as setAsPhoneRing, but the row is flagged as a notification and becomes the default
     * notification sound.
     */
    public void setAsSmsRing(String path) {
        File file = new File(path);

        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.TITLE, file.getName());
        values.put(MediaStore.Audio.Media.IS_RINGTONE, false);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
        values.put(MediaStore.Audio.Media.IS_ALARM, false);
        values.put(MediaStore.Audio.Media.IS_MUSIC, false);

        Uri newUri = insertRing(file, values);
        if (newUri == null) {
            ringSetFailed = true;
            return;
        }

        RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION, newUri);

    }

    @Override
    public void onClick(View v) {
        if (menuOpen) {
            menuOpen = false;
            menuLayout.setVisibility(View.GONE);
            rootLayout.startAnimation(hideAnim);
            viewPager.startAnimation(hideAnim);
        } else {
            menuOpen = true;
            menuLayout.setVisibility(View.VISIBLE);
            rootLayout.startAnimation(showAnim);
            viewPager.startAnimation(showAnim);

        }

    }

    @Override
    public void onRingClick(View v) {
        // Cancel closes the dialog with no change.
        if (v.getId() == R.id.appstore_dialog_cancel) {
            setDialog.cancel();
        } else if (v.getId() == R.id.appstore_dialog_sure) {
            // Cleared so a failure in an earlier confirm does not suppress this one's toast.
            ringSetFailed = false;
            ImageView img = (ImageView) ringList.findViewWithTag(selectedPos + "setring");
            ImageView imgOld = (ImageView) ringList.findViewWithTag(setPos + "setring");

            // Chooses by the two check boxes; with both unchecked no branch runs and the dialog
            // simply closes.
            if (setPhoneRing && !setSmsRing) {
                if (imgOld != null) {
                    imgOld.setVisibility(View.INVISIBLE);
                }
                img.setVisibility(View.VISIBLE);

                // The row marker and saved position change before the sound is set, so they move
                // even when the insert fails.
                setPos = selectedPos;
                saveRingPos(selectedPos);

                String path = ringFile(selectedPos).getAbsolutePath();

                setAsPhoneRing(path);

                if (!ringSetFailed) {
                    Toast.makeText(context, "设置来电铃声成功！", Toast.LENGTH_SHORT).show();
                }

            } else if (setSmsRing && !setPhoneRing) {
                if (imgOld != null) {
                    imgOld.setVisibility(View.INVISIBLE);
                }
                img.setVisibility(View.VISIBLE);

                setPos = selectedPos;
                saveRingPos(selectedPos);

                String path = ringFile(selectedPos).getAbsolutePath();

                setAsSmsRing(path);
                if (!ringSetFailed) {
                    Toast.makeText(context, "设置短信铃声成功！", Toast.LENGTH_SHORT).show();
                }

            } else if (setPhoneRing && setSmsRing) {
                if (imgOld != null) {
                    imgOld.setVisibility(View.INVISIBLE);
                }
                img.setVisibility(View.VISIBLE);

                setPos = selectedPos;
                saveRingPos(selectedPos);

                // Each call inserts its own media row; a failure in either sets ringSetFailed and
                // suppresses the toast.
                String path = ringFile(selectedPos).getAbsolutePath();
                setAsPhoneRing(path);
                setAsSmsRing(path);

                if (!ringSetFailed) {
                    Toast.makeText(context, "设置铃声成功！", Toast.LENGTH_SHORT).show();
                }
            }

            setDialog.cancel();
        }
    }
}
