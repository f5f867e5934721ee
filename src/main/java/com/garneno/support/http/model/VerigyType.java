package com.garneno.support.http.model;

/**
 * The purposes a verification code is sent for (the "type" of the code requests): login by SMS or voice,
 * verifying the bound phone (SMS/voice), binding a new phone (SMS/voice), finding the password.
 */
public enum VerigyType {
    Message_Login(1),
    Voice_Login(2),
    Verification_PhoneNun(3),
    Verification_PhoneNun_voice(4),
    ReplaceBinding(5),
    ReplaceBinding_voice(6),
    FindPsw(7);

    private final int type;

    VerigyType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
