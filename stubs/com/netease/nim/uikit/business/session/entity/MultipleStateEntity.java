// Stand-in for the NIM UIKit module's multi-doctor session state (the server's answer; passed as an extra).
package com.netease.nim.uikit.business.session.entity;

import java.io.Serializable;

public class MultipleStateEntity implements Serializable {
    public boolean hasBot;
    public String teamId;
    public int sessionState;
}
