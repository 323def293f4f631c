/* Stand-in for the unserved library Acp (com.mylhyl.acp): the permissions of one request, written from the app's calls. */
package com.mylhyl.acp;

public class AcpOptions {
    private final String[] permissions;

    private AcpOptions(String[] permissions) {
        this.permissions = permissions;
    }

    public String[] getPermissions() {
        return permissions.clone();
    }

    public static class Builder {
        private String[] permissions = new String[0];

        public Builder setPermissions(String... permissions) {
            this.permissions = permissions != null ? permissions.clone() : new String[0];
            return this;
        }

        public AcpOptions build() {
            return new AcpOptions(permissions);
        }
    }
}
