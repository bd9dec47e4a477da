package vfl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

public class SeaRun implements ActionListener{

	private Timer run;
	private SeaScape ss;
	private double time;
	private SeaGUI sg;

/**
*

* Constructor for SeaRun object
* @param double time
* @param SeaScape ss
* @param SeaGUI sg
*
*/
	public SeaRun(double time, SeaScape ss, SeaGUI sg){
		// The Timer delay is in milliseconds: an interval of 0.05 s gives 50 ms.
		run = new Timer((int)(time*1000), this);
		this.ss = ss;
		this.time = time;
		this.sg = sg;
	}

/**
*
* New time option
*
* @param double time
*
*/
	public void setInterval(double time){
		this.time = time;
		// The old timer is stopped and the new one starts stopped. Call setMode(true) to run it.
		run.stop();
		run = new Timer((int)(time*1000), this);
	}

/**
*
* @param double time is new start time
*
*/
	public void setTimeStart(double time){
		ss.moveTo(time);
	}

/**
*
*Sets the mode of the simulation
*
* @param boolean b, true if animating
*
*/
	public void setMode(boolean b){
		if(b) run.start();
		else run.stop();
	}

/**
*
* Sets the action of simulation
* @param ActionEvent ae
*
*/
	public void actionPerformed(ActionEvent ae){
		// Each tick advances the simulation by the timer period, so simulated time keeps pace with
		// the clock.
		ss.move(time);
		sg.redraw();
	}
}
