package com.cyroto.gnssserver.gnss.data.pipeline;

parcelable PipelineDectorStatus;
