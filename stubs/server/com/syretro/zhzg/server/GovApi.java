// Small working replacement for the app's backend: the routes of one area (see StubServer).
package com.syretro.zhzg.server;

class GovApi {

    static void register(StubServer s) {
    }
}
