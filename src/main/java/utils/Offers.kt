/*
 * Copies into a new list each offer whose type is not excludedType.
 */
package utils

import com.elmerio.models.OfferModel

fun ArrayList<OfferModel>.filterOffers(excludedType: OfferModel.OfferType): ArrayList<OfferModel> =
    filterTo(ArrayList()) { it.type != excludedType }
