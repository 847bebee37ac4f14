/*
 * Builder gathers a position id, size and reward extra data; build() moves them into the scene's
 * final fields, sharing the map rather than copying it.
 */
package com.kwad.sdk.api;

import java.util.Map;

/** Stand-in for the Kuaishou ad SDK's KsScene: the request of one load. */
public final class KsScene {
    public final long posId;
    public final int width;
    public final int height;
    public final Map<String, String> rewardCallbackExtraData;

    KsScene(Builder builder) {
        this.posId = builder.posId;
        this.width = builder.width;
        this.height = builder.height;
        this.rewardCallbackExtraData = builder.rewardCallbackExtraData;
    }

    public static final class Builder {
        final long posId;
        int width;
        int height;
        Map<String, String> rewardCallbackExtraData;

        public Builder(long posId) {
            this.posId = posId;
        }

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder height(int height) {
            this.height = height;
            return this;
        }

        public Builder rewardCallbackExtraData(Map<String, String> data) {
            this.rewardCallbackExtraData = data;
            return this;
        }

        public KsScene build() {
            return new KsScene(this);
        }
    }
}
