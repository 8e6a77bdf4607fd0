/*
 * Turns drums into '#'-separated text and back in two formats. The short one holds id, X, Y, W and
 * H; the setup one adds scaleFactor and volume. Each deserializer fills only those fields on a new
 * Drum and leaves the rest at their defaults.
 */
package com.alvadex.drum;

public class DrumParser {
    
    private static final String SERIALIZATION_DELIMITER = "#";

    public static Drum deserializeDefault(String config) {        
        Drum drum = new Drum();
        
        // split takes a regex, and '#' has no special meaning there. A string with fewer than five
        // fields throws ArrayIndexOutOfBoundsException, and a non-numeric field throws
        // NumberFormatException.
        String[] drumConfigParams = config.split(SERIALIZATION_DELIMITER);
        
        // id#pos_x#pos_y#width#height
        drum.id = Integer.parseInt(drumConfigParams[0]);
        drum.X  = Integer.parseInt(drumConfigParams[1]);
        drum.Y  = Integer.parseInt(drumConfigParams[2]);
        drum.W  = Integer.parseInt(drumConfigParams[3]);
        drum.H  = Integer.parseInt(drumConfigParams[4]);
        return drum;
    }
    
    /**
     * Example: id 3 at (10, 20) with size 64 x 48 becomes "3#10#20#64#48", which
     * deserializeDefault reads back to the same five values.
     */
    public static String serializeDefault(Drum drum) { 
        StringBuilder sb = new StringBuilder();
        sb.append(drum.id).append(SERIALIZATION_DELIMITER);
        sb.append(drum.X).append(SERIALIZATION_DELIMITER);
        sb.append(drum.Y).append(SERIALIZATION_DELIMITER);
        sb.append(drum.W).append(SERIALIZATION_DELIMITER);
        sb.append(drum.H);
        return sb.toString();
    }
    
    public static Drum deserializeFromSetup(String config) {
        Drum drum = new Drum();        
        String[] drumConfigParams = config.split(SERIALIZATION_DELIMITER);
        
        // id#pos_x#pos_y#width#height#scalefactor#volume
        drum.id = Integer.parseInt(drumConfigParams[0]);
        drum.X  = Integer.parseInt(drumConfigParams[1]);
        drum.Y  = Integer.parseInt(drumConfigParams[2]);
        drum.W  = Integer.parseInt(drumConfigParams[3]);
        drum.H  = Integer.parseInt(drumConfigParams[4]);
        drum.scaleFactor = Float.parseFloat(drumConfigParams[5]);
        // A six-field string is still accepted, and the drum then keeps its default volume of 0.9.
        if (drumConfigParams.length > 6)
            drum.volume = Float.parseFloat(drumConfigParams[6]);
        
        return drum;
    }
    
    public static String serializeForSetup(Drum drum) {
        StringBuilder sb = new StringBuilder();
        sb.append(drum.id).append(SERIALIZATION_DELIMITER);
        sb.append(drum.X).append(SERIALIZATION_DELIMITER);
        sb.append(drum.Y).append(SERIALIZATION_DELIMITER);
        sb.append(drum.W).append(SERIALIZATION_DELIMITER);
        sb.append(drum.H).append(SERIALIZATION_DELIMITER);
        // Floats are written by Float.toString, so 1.0 becomes "1.0", which Float.parseFloat reads
        // back in deserializeFromSetup.
        sb.append(drum.scaleFactor).append(SERIALIZATION_DELIMITER);        
        sb.append(drum.volume);
        
        return sb.toString();
    }
}
