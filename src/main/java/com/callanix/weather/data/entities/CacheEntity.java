/*
 * Room entity for the cache table that stores a byte payload under a text key, together with the
 * time it was saved.
 */
package com.callanix.weather.data.entities;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "cache")
public final class CacheEntity {

    @PrimaryKey(autoGenerate = false)
    @NonNull
    private String key = "";

    private byte[] data;

    /**
     * Defaults to the moment the object is created, in epoch milliseconds.
     */
    private long saveTime = System.currentTimeMillis();

    public final byte[] getData() {
        return this.data;
    }

    public final String getKey() {
        return this.key;
    }

    public final long getSaveTime() {
        return this.saveTime;
    }

    public final void setData(byte[] data) {
        this.data = data;
    }

    public final void setKey(String key) {
        this.key = key;
    }

    public final void setSaveTime(long saveTime) {
        this.saveTime = saveTime;
    }
}
