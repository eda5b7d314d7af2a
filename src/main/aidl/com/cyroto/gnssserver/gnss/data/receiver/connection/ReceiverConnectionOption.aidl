package com.cyroto.gnssserver.gnss.data.receiver.connection;

parcelable ReceiverConnectionOption;
