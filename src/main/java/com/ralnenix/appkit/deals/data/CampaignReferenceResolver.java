/*
 * Provides a single shared serializer for one Campaign, handing the generated Campaign serializer
 * and ReferenceTypes to the reference-resolving JSON transformation base class.
 */
package com.ralnenix.appkit.deals.data;

import com.ralnenix.appkit.deals.model.Campaign;
import com.ralnenix.appkit.deals.references.ReferenceResolvingJsonTransformationSerializer;

import kotlin.jvm.functions.Function2;

import kotlinx.serialization.KSerializer;

public final class CampaignReferenceResolver extends ReferenceResolvingJsonTransformationSerializer {
    /**
     * ReferenceTypes.INSTANCE is passed as the two-argument function the base class takes.
     */
    public static final CampaignReferenceResolver INSTANCE = new CampaignReferenceResolver((KSerializer) Campaign.Companion.serializer(), ReferenceTypes.INSTANCE);

    public CampaignReferenceResolver(KSerializer serializer, Function2 function) {
        super(serializer, function);
    }
}
