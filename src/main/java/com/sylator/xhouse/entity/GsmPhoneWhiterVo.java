package com.sylator.xhouse.entity;

/** A phone number authorised on a GSM device; isSmsPush 1 marks the number that gets SMS notices. */
public class GsmPhoneWhiterVo {

    public Long id;
    public String nickname;
    public String phoneNumber;
    public int isSmsPush;
}
