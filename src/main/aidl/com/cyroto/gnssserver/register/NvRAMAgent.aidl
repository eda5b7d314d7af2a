package com.cyroto.gnssserver.register;

// The platform's NVRAM service on the maker's handhelds, reached through ServiceManager by
// util/DeviceUtils; file ids are the platform's.
interface NvRAMAgent {
    byte[] readFile(int fileLid);
}
