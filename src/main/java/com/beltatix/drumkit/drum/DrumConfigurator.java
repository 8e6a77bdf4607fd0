package com.beltatix.drumkit.drum;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.beltatix.drumkit.helpers.Config;
import com.beltatix.drumkit.helpers.PreferncesHelper;
import com.beltatix.io.FileManager;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class of helper methods do initialize and return every drum object for further use
 */
public class DrumConfigurator {
    
    private static Context context;
    
    /**
     * reference to drum list
     */
    private static ArrayList<Drum> drumList;
    /**
     * JSON cache
     */
    private static JSONObject jDrums;

    /**
     * Configures every drum from drumkit_config and the stored preferences, and returns only the
     * active ones. The shared drumList is rebuilt on every call.
     */
    public static ArrayList<Drum> initAndTransform(Context context, ArrayList<Drum> drums) {
        DrumConfigurator.context = context;
        drumList = new ArrayList<Drum>();
        try {
            // A parse failure is only logged, and jDrums keeps whatever it held before; with
            // nothing before, it is empty and every drum keeps its own defaults.
            jDrums = new JSONObject(FileManager.read(context, Config.FILE_DRUM_CONFIG));
        } catch (JSONException e) {
            e.printStackTrace();
            if (jDrums == null)
                jDrums = new JSONObject();
        }

        // registerDrum reads volumes, positions and active flags from preferences, so they must be
        // ready first.
        if (!PreferncesHelper.isReady())
            PreferncesHelper.initialize(context);

        Drum drum;
        int count = drums.size();
        for (int i = 0; i < count; i++) {
            drum = registerDrum(drums.get(i));
            if (drum.isActive) {
                drumList.add(drum);
            }
        }

        return drumList;
    }

    /**
     * Load image, volume, position and activity status of the drum
     *
     * @param drum drum to be configured
     * @return configured drum
     */
    private static Drum registerDrum(Drum drum) {
        boolean active;
        // The image has to be set here because width and height are taken from it below.
        drum.setImage(loadImage(context, drum.imageResourceID));
        drum.setVolume(PreferncesHelper.getDrumVolume(drum));

        active = drum.isActive();

        // Keys are the drum name plus ":x", ":y" and ":active". A missing key skips the rest of
        // this block, so posY, the config active flag or the stored active state may stay as they
        // were.
        try {
            /**
             * drum x-position
             */
            drum.posX = jDrums.getInt(drum.name + ":x");

            /**
             * drum y-position
             */
            drum.posY = jDrums.getInt(drum.name + ":y");

            /**
             * drum activity status
             */
            active = active && jDrums.getBoolean(drum.name + ":active");
            // Active only if both the drum's own flag and the config entry are true. That combined
            // value is passed as the second argument to PreferncesHelper.isActive.
            drum.setActive(PreferncesHelper.isActive(drum, active));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        /**
         * object properties
         */
        drum.width = drum.img.getWidth();
        drum.height = drum.img.getHeight();

        // check for any position defined by user
        drum.posX = PreferncesHelper.loadX(drum, drum.posX);
        // Stored user positions are read with the config position as the second argument.
        drum.posY = PreferncesHelper.loadY(drum, drum.posY);

        PreferncesHelper.setActive(drum, drum.isActive);

        drum.drumImgView = new ImageView(context);
        drum.drumImgView.setImageBitmap(drum.getImage());

        return drum;
    }

    /**
     * Decodes the resource at full size; options is not passed to the decoder.
     */
    public static Bitmap loadImage(Context context, int imgRes) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        // Loading image
        return BitmapFactory.decodeResource(context.getResources(), imgRes);
    }
}
