package com.beltatix.drumkit.views;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.beltatix.drumkit.drum.Drum;
import com.beltatix.drumkit.sound.TouchMap;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Records taps with timestamps and plays them back in a loop.
 */
public class DrumViewRecording extends DrumView {
	public static final int STATE_DEFAULT = 0;	
	public static final int STATE_RECORDING = 1;	
	public static final int STATE_PLAYING = 2;	
	
	public ArrayList<DrumRecord> recordingList, playingList;	//playingList is a first version of the list, because we need to calculate the
	//delay of the first drum hit to the next drum hit prior to playing recording record
	
	private Handler mHandler;
	
	private int recorderState = STATE_DEFAULT;
	
	public int playCount;
	
	int playIndex = 0;
	
	public String name = "untitled";
	
	public DrumViewRecording(Context context){
		super(context);
	}
	
	@Override
	protected void initTouchMap() {
		// Uses its own map so taps are logged while recording.
		this.map = new MTouchMap(c);
        this.map.setDrums(this.drums);
	}
	
	public void startRecording(){
		recordingList = new ArrayList<DrumViewRecording.DrumRecord>();
		playingList = null;
		setRecorderState(STATE_RECORDING);
	}
	
	public void stopRecording(){
		setRecorderState(STATE_DEFAULT);
	}
	
	public void stopPlaying(){
		// Only valid after startPlaying returned true; before that mHandler is null.
		mHandler.removeMessages(0);
		mHandler = null;
		setRecorderState(STATE_DEFAULT);
	}
	
	public boolean startPlaying(){
		playIndex = 0;//resetting the counter
		if (isPlayerStateLegal()){
			// playingList is built once per recording; startRecording resets it to null.
			if (playingList == null)
				initRecordList();
			playCount = playingList.size();
			mHandler = new Ticker();
			mHandler.sendEmptyMessage(0);
			setRecorderState(STATE_PLAYING);
			return true;
		}
		return false;
	}
	
	private boolean isPlayerStateLegal(){
		//more than two drum records are required
		if (recordingList == null)
			return false;
		else if (recordingList.size() <= 2)
			return false;
		return true;
	}
	
	/**
	 * Turns each record's time into the delay until the next hit, in place. The last hit is not
	 * added. For example, times 100, 250, 400 give two entries with delays 150 and 150.
	 */
	private void initRecordList(){		
		//first initialization of the record list, in order to get delays and play records
		playingList = new ArrayList<DrumViewRecording.DrumRecord>();
		int n = recordingList.size();
		for (int i = 0; i < n - 1; i++){
			DrumRecord dr = recordingList.get(i);
			dr.time = recordingList.get(i+1).time - dr.time;
			playingList.add(dr);
			if (i+1 >= n-1)
				break;
		}
	}
	
	public int getRecorderState(){
		return recorderState;
	}
	
	private void setRecorderState(int recorderState){
		this.recorderState = recorderState;
	}
	
	private class Ticker extends Handler {
        @Override
        public void handleMessage(Message msg) {
        	// Each tick plays one hit and schedules the next one after that hit's delay. playIndex wraps
        	// around, so playback loops until stopPlaying.
        	DrumRecord d = playingList.get(playIndex);
        	map.playDirect(d.drum);
        	mHandler.sendEmptyMessageDelayed(0, d.time);
        	playIndex = (playIndex + 1) % playCount;
        }
    }
	
	public class DrumRecord{
		public Drum drum;
		public long time;
	}
	

	/**
	 * Produces the name plus a beatList, in which each entry holds the sound's resource name and
	 * its delay in ms.
	 */
	public JSONObject getJSON() throws JSONException{
		if (playingList == null)
			initRecordList();//initializing the recordings once, as startPlaying does
		int n = playingList.size();
		System.out.println("size of file: " + n);
		JSONObject beat = null;
		JSONObject record = null;
		JSONArray beatList = null;
		DrumRecord dr = null;
		
		//put drum set information and store the all the hits in a json array
		beat = new JSONObject();
		beat.put("name", name);
		beatList = new JSONArray();//json array
		for (int i = 0; i < n; i++){
			record = new JSONObject();
			dr = playingList.get(i);
			record.put("soundName", getResources().getResourceName(dr.drum.soundResourceID));
			record.put("delay", dr.time);
			beatList.put(record);
		}
		//putting array into the json object
		beat.put("beatList", beatList);
		
		return beat;
	}
	
	private class MTouchMap extends TouchMap {

		public MTouchMap(Context c) {
			super(c);
		}

		@Override
		public void play(int x, int y) {
			int i;
            try {
                i = (map.getPixel(x, y)) % COLOR_BASE;
            } catch (Exception e) {
                return;
            }
            i = -1 * i;
            // A timestamp is kept only while recording; in other states the tap just plays.
            if (recorderState == STATE_RECORDING){
            	DrumRecord dr = new DrumRecord();
            	dr.drum = drums[i];
            	dr.time = System.currentTimeMillis();
            	recordingList.add(dr);
            }
            this.soundBoard.playSound(drums[i]);
		}
		
		/**
		 * No animation in this view.
		 */
		@Override
		public void playDirect(Drum d) {
            this.soundBoard.playSound(d);
        }
	}
}
