/*
 * Stand-in for the receiver maker's SWAS credential library: the account (user name and password)
 * that SWASCodec fills in.
 */
package com.chc.swasencrypt2;

public class SwasAccount {
    private String username;
    private String password;

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }
}
