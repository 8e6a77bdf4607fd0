/*
 * Shows a full-screen dialog with a transparent background that lays drums out in a grid. Call
 * setDrumList before prepareAndShow, because the adapter is built from whatever list is set at
 * that moment, null included. Taps on grid items go straight to the listener the caller passes in.
 */
package com.alvadex.drum;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;

import java.util.List;

public class DrumPickerDialog extends Dialog {

    private List<Drum> drumList;
    private Context context;
    
    private GridView drumGrid;

    public DrumPickerDialog(Context context) {        
        super(context, R.style.full_screen_dialog);

        this.context = context;
        setContentView(R.layout.select_drum_dialog);
        // Set after setContentView so the window fills the screen instead of wrapping the layout.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);        
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));        
        this.drumGrid = (GridView)findViewById(R.id.drum_grid);
    }
    
    public List<Drum> getDrumList() {
        return drumList;
    }

    public void setDrumList(List<Drum> drumList) {
        this.drumList = drumList;
    }

    public void prepareAndShow(AdapterView.OnItemClickListener listener) {
        // A new adapter is made on every call, so a list set after showing reaches the grid only
        // on the next prepareAndShow.
        DrumGridAdapter drumGridAdapter = new DrumGridAdapter(drumList, context);
        drumGrid.setAdapter(drumGridAdapter);
        drumGrid.setOnItemClickListener(listener);
        
        show();
    }    
}
