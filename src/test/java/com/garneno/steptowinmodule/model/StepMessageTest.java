/*
 * Round-trips three parallel StepMessage and StepData pairs through Java serialization: this
 * package's, the genB pojo pair and the steptowin_api pair. Each message carries one day of 6000
 * steps, is written to bytes and read back by roundTrip, and the first day's step must survive. If
 * a message or its nested StepData cannot be serialized, writeObject throws and the test fails.
 */
package com.garneno.steptowinmodule.model;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;

/** A step message with the days it carries, written out as its Serializable type promises and read back (each version's). */
public class StepMessageTest {

    @Test
    public void aMessageWithItsDaysIsSerialized() throws Exception {
        StepData day = new StepData();
        day.setStep("6000");
        ArrayList<StepData> days = new ArrayList<>();
        days.add(day);
        // Reading getList().get(0) after the round trip proves the list and its element were
        // written too, not just the message's own fields.
        assertEquals("6000", ((StepMessage) roundTrip(new StepMessage("upload", 1, days))).getList().get(0).getStep());

        com.ixretec.pojo.StepData genBDay = new com.ixretec.pojo.StepData();
        genBDay.setStep("6000");
        ArrayList<com.ixretec.pojo.StepData> genBDays = new ArrayList<>();
        genBDays.add(genBDay);
        assertEquals("6000", ((com.ixretec.pojo.StepMessage) roundTrip(new com.ixretec.pojo.StepMessage("upload", 1, genBDays))).getList().get(0).getStep());

        com.garneno.support.http.api.steptowin_api.StepData modularDay = new com.garneno.support.http.api.steptowin_api.StepData();
        modularDay.setStep("6000");
        ArrayList<com.garneno.support.http.api.steptowin_api.StepData> modularDays = new ArrayList<>();
        modularDays.add(modularDay);
        assertEquals("6000", ((com.garneno.support.http.api.steptowin_api.StepMessage) roundTrip(
                new com.garneno.support.http.api.steptowin_api.StepMessage("upload", 1, modularDays))).getList().get(0).getStep());
    }

    /**
     * Writes the object to an in-memory buffer and reads it back through a fresh stream. The
     * output stream is closed first, so its buffered bytes are flushed before toByteArray is
     * taken.
     */
    private static Object roundTrip(Object message) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(message);
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            return in.readObject();
        }
    }
}
