// Stand-in (auth SDK, see PhoneNumberAuthHelper): an XML layout that the auth page inflates, with its delegate.
package com.mobile.auth.gatewayauth;

import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;

public class AuthRegisterXmlConfig {
    final int layout;
    final AbstractPnsViewDelegate delegate;

    AuthRegisterXmlConfig(int layout, AbstractPnsViewDelegate delegate) {
        this.layout = layout;
        this.delegate = delegate;
    }

    public static class Builder {
        private int layout;
        private AbstractPnsViewDelegate delegate;

        public Builder setLayout(int layout, AbstractPnsViewDelegate delegate) {
            this.layout = layout;
            this.delegate = delegate;
            return this;
        }

        public AuthRegisterXmlConfig build() {
            return new AuthRegisterXmlConfig(layout, delegate);
        }
    }
}
