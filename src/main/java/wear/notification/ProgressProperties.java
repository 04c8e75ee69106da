/*
 * Holds one timer notification's fixed inputs, the time left and TimerProperties, alongside
 * mutable alarm ids and progress-step values that are filled in later. The two alarm ids have
 * their own setters. The five progress values change only together, through
 * setProgressUpdateParameters. Every mutable field starts at -1, meaning not set yet.
 */
package wear.notification;

import androidx.annotation.NonNull;

/**
 * Timer and progress-bar state of a timer notification: the time left, the alarm ids of the timer
 * expiry and the progress updates, and the progress update parameters (-1 for none).
 */
public class ProgressProperties {
    /**
     * Fixed at construction; neither setter touches it.
     */
    private final long remainingTimeMillis;
    /**
     * Kept by reference and printed through its own toString.
     */
    private final TimerProperties timerProperties;
    /**
     * Stays -1 until setTimerAlarmId stores an id.
     */
    private int timerAlarmId = -1;
    /**
     * Stays -1 until setProgressAlarmId stores an id, independent of the timer alarm.
     */
    private int progressAlarmId = -1;
    /**
     * A long, like remainingTimeMillis; the other progress values are ints.
     */
    private long updateInterval = -1L;
    private int progressIncrementValue = -1;
    private int currentProgress = -1;
    private int maxUpdatesCount = -1;
    private int currentUpdatesCount = -1;

    public ProgressProperties(long remainingTimeMillis, @NonNull TimerProperties timerProperties) {
        this.remainingTimeMillis = remainingTimeMillis;
        this.timerProperties = timerProperties;
    }

    public long getRemainingTimeMillis() {
        return remainingTimeMillis;
    }

    @NonNull
    public TimerProperties getTimerProperties() {
        return timerProperties;
    }

    public int getTimerAlarmId() {
        return timerAlarmId;
    }

    public void setTimerAlarmId(int timerAlarmId) {
        this.timerAlarmId = timerAlarmId;
    }

    public int getProgressAlarmId() {
        return progressAlarmId;
    }

    public void setProgressAlarmId(int progressAlarmId) {
        this.progressAlarmId = progressAlarmId;
    }

    public long getUpdateInterval() {
        return updateInterval;
    }

    public void setUpdateInterval(long updateInterval) {
        this.updateInterval = updateInterval;
    }

    public int getProgressIncrementValue() {
        return progressIncrementValue;
    }

    public int getCurrentProgress() {
        return currentProgress;
    }

    public int getMaxUpdatesCount() {
        return maxUpdatesCount;
    }

    public int getCurrentUpdatesCount() {
        return currentUpdatesCount;
    }

    /**
     * No field below has a setter of its own, so these five are always written as one set,
     * overwriting any earlier values.
     */
    public void setProgressUpdateParameters(long updateInterval, int progressIncrementValue, int currentProgress,
                                            int maxUpdatesCount, int currentUpdatesCount) {
        this.updateInterval = updateInterval;
        this.progressIncrementValue = progressIncrementValue;
        this.currentProgress = currentProgress;
        this.maxUpdatesCount = maxUpdatesCount;
        this.currentUpdatesCount = currentUpdatesCount;
    }

    @NonNull
    @Override
    public String toString() {
        // Prints every field, including the -1 defaults, so a log shows what is still unset.
        return "ProgressProperties(remainingTimeMillis=" + remainingTimeMillis + ", timerProperties=" + timerProperties
                + ", timerAlarmId=" + timerAlarmId + ", progressAlarmId=" + progressAlarmId
                + ", updateInterval=" + updateInterval + ", progressIncrementValue=" + progressIncrementValue
                + ", currentProgress=" + currentProgress + ", maxUpdatesCount=" + maxUpdatesCount
                + ", currentUpdatesCount=" + currentUpdatesCount + ")";
    }
}
