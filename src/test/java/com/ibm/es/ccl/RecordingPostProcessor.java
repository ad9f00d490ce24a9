package com.ibm.es.ccl;

import com.ibm.es.ccl.common.ILogPostProcessor;
import com.ibm.es.oss.Message;

import java.io.FileWriter;
import java.io.IOException;

/** Test helper: a log post-processor that appends the code of each message to its config file. */
public class RecordingPostProcessor implements ILogPostProcessor {

    private String file;

    public boolean init(String configPath) {
        file = configPath;
        return file != null;
    }

    public void process(Message message) {
        try (FileWriter w = new FileWriter(file, true)) {
            w.write(message.getMessageCode() + "\n");
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public void terminate() {
    }
}
