package com.bp.launcher.widget;

class RadarSweepRunnable implements Runnable
{
    final RadarView radarView;

    RadarSweepRunnable(RadarView radarView)
    {
        this.radarView = radarView;
    }

    @Override
    public void run()
    {
        // advance the sweep by one degree, wrapping at a full turn
        radarView.sweepAngle++;
        if (radarView.sweepAngle >= 360)
        {
            radarView.sweepAngle = 0;
        }
        radarView.invalidate();
        // Each step posts the next one, so the sweep keeps turning as long as scheduleSweep queues
        // this runnable.
        radarView.scheduleSweep();
    }
}
