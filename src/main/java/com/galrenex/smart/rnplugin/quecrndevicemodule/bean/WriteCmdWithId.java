/*
 * Adds an integer message id, defaulting to zero, to the write command.
 */
package com.galrenex.smart.rnplugin.quecrndevicemodule.bean;

import com.galrenex.app.websocket.websocket.cmd.WriteCmd;

public class WriteCmdWithId extends WriteCmd {
    public int msgId = 0;
}
