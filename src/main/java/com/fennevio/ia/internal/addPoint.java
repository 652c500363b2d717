/*
 * Stores records through the inherited store and can make them expire. A store whose values carry
 * "useTimer" writes or refreshes the DATA record for a key and posts a StopLogic on the handler.
 * When onTimerExpired later receives that StopLogic, it deletes the record. pendingLogics holds
 * the one live StopLogic per key, and every access to it happens under lock.
 */
package com.fennevio.ia.internal;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class addPoint extends DesignTool implements Oscillator {
    /**
     * Compared by identity in onTimerExpired, so the current timer for a key can be told apart
     * from one that was replaced.
     */
    private Map<Object, StopLogic> pendingLogics = new HashMap();
    private debug handler = null;
    /**
     * Read at each timed store, so a change affects only later stores; a negative value makes a
     * timed store throw, but only after its record is written.
     */
    public long timeout = 30;
    private Object lock = new Object();

    static {
        // Registers the class with getNotification when the class is first loaded.
        getNotification.register(addPoint.class);
    }

    @Override
    public final void onTimerExpired(StopLogic stopLogic) {
        synchronized (this.lock) {
            // A StopLogic replaced by a later store or dropped by remove is no longer the map's
            // value, so it exits without deleting. For example, stores of key "a" at 0 s and 10 s
            // with timeout 30 leave only the second timer live, and it deletes at 40 s.
            if (this.pendingLogics.get(stopLogic.write) != stopLogic) {
                return;
            }
            try {
                setToolPosition[] positions = super.query("DATA", (String) stopLogic.write);
                if (positions.length != 0) {
                    // Deletes the first DATA record found for the key; failures are swallowed so
                    // that the map entry is still removed below.
                    super.delete(((setKeyFrame.Record) positions[0]).write);
                }
            } catch (Exception ignored) {
            }
            this.pendingLogics.remove(stopLogic.write);
        }
        Object key = stopLogic.write;
    }

    @Override
    public final setKeyFrame store(String key, byte[] data, addValues[] values, setInterpolation.Params params) throws load {
        setKeyFrame frame;
        setKeyFrame result;
        // Without a "useTimer" entry in values, the store passes straight through with no lock and
        // no timer.
        if (getKeyFramePositions.read(values, "useTimer") == null) {
            result = super.store(key, data, values, params);
        } else {
            synchronized (this.lock) {
                setToolPosition[] positions = super.query("DATA", key);
                // An existing DATA record for the key is passed to read with the new data and then
                // to write, instead of being stored again; addFrames from either call is rethrown
                // as load.
                if (positions.length != 0) {
                    try {
                        super.read((setKeyFrame.Record) positions[0], data, null);
                        frame = super.write((setKeyFrame.Record) positions[0], true);
                    } catch (addFrames e) {
                        throw new load(e.getMessage(), e);
                    }
                } else {
                    frame = super.store(key, data, values, params);
                }
                debug timerHandler = this.handler;
                // timeout is given in seconds
                long delay = this.timeout * 1000L;
                if (delay < 0L) {
                    throw new IllegalArgumentException("Trying to register timer with a negative timeout value.");
                }
                StopLogic stopLogic = new StopLogic(key);
                stopLogic.listener = this;
                // The earlier StopLogic for the key is cancelled first, so a repeated store
                // restarts the countdown instead of adding a second one.
                StopLogic previous = this.pendingLogics.put(key, stopLogic);
                if (previous != null) {
                    timerHandler.read.removeCallbacks(previous);
                }
                timerHandler.read.postDelayed(stopLogic, delay);
            }
            result = frame;
        }
        return result;
    }

    @Override
    public final setKeyFrame.Record[] remove(String[] keys) throws addFrames, load {
        setKeyFrame.Record[] removed;
        synchronized (this.lock) {
            for (String key : keys) {
                StopLogic stopLogic = this.pendingLogics.get(key);
                // Cancels the pending timer before its entry goes, so it cannot fire after the
                // keys are removed; the loop and super.remove share one lock hold, so an expiry
                // cannot interleave.
                this.handler.read.removeCallbacks(stopLogic);
                this.pendingLogics.remove(key);
            }
            removed = super.remove(keys);
        }
        return removed;
    }

    @Override
    public final void read() {
        // Ends the transaction on the inherited write object only when one is in progress, and
        // does nothing if write is null.
        if (this.write != null && this.write.inTransaction()) {
            this.write.endTransaction();
        }
    }

    public addPoint(Context context) {
        super(context);
        this.handler = new debug();
    }
}
