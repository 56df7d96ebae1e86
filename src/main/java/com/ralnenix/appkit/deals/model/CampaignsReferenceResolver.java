/*
 * Provides a shared serializer built like CampaignReferenceResolver, except that the Campaign
 * serializer is first wrapped in LossySerializer before it reaches the reference-resolving base
 * class.
 */
package com.ralnenix.appkit.deals.model;

import com.ralnenix.appkit.deals.data.ReferenceTypes;
import com.ralnenix.appkit.deals.references.ReferenceResolvingJsonTransformationSerializer;
import com.ralnenix.kotlinx.serialization.LossySerializer;

import kotlin.jvm.functions.Function2;

import kotlinx.serialization.KSerializer;

public final class CampaignsReferenceResolver extends ReferenceResolvingJsonTransformationSerializer {
    /**
     * Both resolvers pass the same ReferenceTypes function, so they resolve references the same
     * way.
     */
    public static final CampaignsReferenceResolver INSTANCE = new CampaignsReferenceResolver(new LossySerializer(Campaign.Companion.serializer()), ReferenceTypes.INSTANCE);

    public CampaignsReferenceResolver(KSerializer serializer, Function2 function) {
        super(serializer, function);
    }
}
