/*
 * Models one drum pad: its image and sound resources, the sound-pool id it plays with, its volume,
 * and its top-left position and unscaled size in pixels. The touch rectangle is derived from the
 * position, the size and scaleFactor. Only initTouchArea, moveTo and loadPositions rebuild it, so
 * the plain setters leave it stale. Equality and hashing use the id and geometry only. clone
 * copies the numeric state but not the name, views, bitmap or touch area.
 */
package com.alvadex.drum;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.widget.ImageView;

public class Drum {
	
	/**
	 * Together with X, Y, W and H, the only state that equals and hashCode compare.
	 */
	int    id;
	int    imageResourceId;
	int    soundResourceId;
        /**
         * Stays 0 until setSoundpoolId is called.
         */
        int    soundpoolId;
        
        float  volume            = 0.9f;
        
        /**
         * X and Y are the top-left corner; W and H are the unscaled image size, and scaleFactor is
         * applied only when building touchArea.
         */
        int            X;
        int            Y;
        int            W;
        int            H;
        
        /**
         * Null until initTouchArea or loadPositions runs; isTouched and moveTo dereference it, so
         * calling them earlier throws NullPointerException.
         */
        RectF          touchArea;
        
        float          scaleFactor = 1f;
        
        ImageView      drumView;
        
        String         name;
        
        /** Image of a classic drum; it gives the size that loadPositions takes. */
        public Bitmap  img;
        
        /** Default positions of a classic drum, one per screen type. */
        DrumPositionData positionData;
        
        public Drum() {
            
        }
        
        /**
         * A classic drum: X, Y, W and H stay at 0 until loadPositions runs, once img is loaded.
         */
        public Drum(String name, DrumPositionData positionData, int imageResourceId, int soundResourceId) {
            this.name = name;
            this.positionData = positionData;
            this.imageResourceId = imageResourceId;
            this.soundResourceId = soundResourceId;
        }
        
        /**
         * Takes the saved position, or else the default one for DeviceHelper.TYPE, and the size of
         * img, then sets the touch area there.
         */
        public void loadPositions() {
            // HDPI is the fallback: any TYPE other than LDPI or MDPI takes the HDPI defaults.
            int defX = positionData.HDPI_X;
            int defY = positionData.HDPI_Y;
            if (DeviceHelper.TYPE == DeviceHelper.LDPI) {
                defX = positionData.LDPI_X;
                defY = positionData.LDPI_Y;
            } else if (DeviceHelper.TYPE == DeviceHelper.MDPI) {
                defX = positionData.MDPI_X;
                defY = positionData.MDPI_Y;
            }
            X = PreferncesHelper.loadX(this, defX);
            Y = PreferncesHelper.loadY(this, defY);
            // img must already be loaded; a null img throws here, before touchArea is built.
            W = img.getWidth();
            H = img.getHeight();
            // Runs last so the rectangle uses the position and size just set.
            initTouchArea();
        }
        
        /**
         * Leaves touchArea null, so call initTouchArea before isTouched or moveTo.
         */
        public Drum(int id, int imageResourceId, int soundResourceId, int X, int Y, int W, int H) {
            super();
            this.id = id;
            this.imageResourceId = imageResourceId;
            this.soundResourceId = soundResourceId;
            this.X = X;
            this.Y = Y;
            this.W = W;
            this.H = H;
            
        }

        /**
         * Position and size stay 0 here, so a touch area built before they are set is empty.
         */
        public Drum(int id, String name, int imageResourceId, int soundResourceId) {
            super();
            this.id = id;
            this.name = name;
            this.imageResourceId = imageResourceId;
            this.soundResourceId = soundResourceId;            
        }

        public void initTouchArea() {
            // The cast truncates: W = 101 with scaleFactor 0.5 gives 50.5, stored as 50; W = 100
            // with 1.25 gives 125.
            int tmpW = (int)(W * scaleFactor);
            int tmpH = (int)(H * scaleFactor);
            touchArea = new RectF(X, Y, X+tmpW, Y+tmpH);            
        }        
        
        public boolean isTouched(int x, int y) {
            // RectF.contains counts the left and top edges as inside and the right and bottom
            // edges as outside, and an empty rectangle matches no point.
            return touchArea.contains(x, y);
        }
        
        /**
         * Moves the existing rectangle in place with the current scaleFactor; it does not allocate
         * a new one.
         */
        public void moveTo(int x, int y) {
            X = x;
            Y = y;
            int tmpW = (int)(W * scaleFactor);
            int tmpH = (int)(H * scaleFactor);
            touchArea.set(X, Y, X+tmpW, Y+tmpH);
        }     

        
        public int getSoundpoolId() {
            return soundpoolId;
        }

        
        public void setSoundpoolId(int soundpoolId) {
            this.soundpoolId = soundpoolId;
        }

        
        public int getX() {
            return X;
        }

        
        /**
         * Changes only the field; touchArea keeps its old bounds until initTouchArea or moveTo
         * runs. The same holds for setY, setW, setH and setScaleFactor.
         */
        public void setX(int x) {
            X = x;
        }

        
        public int getY() {
            return Y;
        }

        
        public void setY(int y) {
            Y = y;
        }

        
        public int getW() {
            return W;
        }

        
        public void setW(int w) {
            W = w;
        }

        
        public int getH() {
            return H;
        }

        
        public void setH(int h) {
            H = h;
        }

        
        public int getId() {
            return id;
        }

        
        public void setId(int id) {
            this.id = id;
        }

        
        public float getVolume() {
            return volume;
        }

        
        public void setVolume(float volume) {
            this.volume = volume;
        }

        
        public int getSoundResourceId() {
            return soundResourceId;
        }

        
        public int getImageResourceId() {
            return imageResourceId;
        }

        
        public float getScaleFactor() {
            return scaleFactor;
        }

        
        public void setScaleFactor(float scaleFactor) {
            this.scaleFactor = scaleFactor;
        }

        
        public String getName() {
            return name;
        }

        
        public void setName(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return "Drum [id=" + id + ", imageResourceId=" + imageResourceId
                    + ", soundResourceId=" + soundResourceId + ", soundpoolId="
                    + soundpoolId + ", volume=" + volume + ", X=" + X + ", Y="
                    + Y + ", W=" + W + ", H=" + H + ", touchArea=" + touchArea
                    + "]";
        }

        /**
         * Uses the same five fields as equals, so equal drums hash alike. Because the hash changes
         * when the drum moves or resizes, one held in a hash-based collection must not be moved
         * while stored.
         */
        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            result = prime * result + H;
            result = prime * result + W;
            result = prime * result + X;
            result = prime * result + Y;
            result = prime * result + id;
            return result;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj)
                return true;
            if (obj == null)
                return false;
            if (getClass() != obj.getClass())
                return false;
            Drum other = (Drum) obj;
            if (H != other.H)
                return false;
            if (W != other.W)
                return false;
            if (X != other.X)
                return false;
            if (Y != other.Y)
                return false;
            if (id != other.id)
                return false;
            return true;
        }
        
        /**
         * Builds a fresh object instead of calling super.clone. name, soundpoolId, drumView, img,
         * positionData and touchArea keep their defaults, so the copy needs initTouchArea before
         * touch tests.
         */
        @Override
        public Drum clone() {
            Drum dClone = new Drum();
            dClone.id = this.id;
            dClone.imageResourceId = this.imageResourceId;
            dClone.soundResourceId = this.soundResourceId;
            dClone.X = this.X;
            dClone.Y = this.Y;
            dClone.W = this.W;
            dClone.H = this.H;
            dClone.scaleFactor = this.scaleFactor;
            dClone.volume = this.volume;
            
            return dClone;
        }
}
