/*
 * Converts a set of permission strings to and from a proto that stores them as byte arrays, using
 * UTF-8 in both directions.
 */
package io.appmetrica.analytics.remotepermissions.impl

import io.appmetrica.analytics.coreapi.internal.data.ProtobufConverter

internal class RemotePermissionsConverter : ProtobufConverter<PermissionsModel, PermissionsProto> {

    override fun fromModel(model: PermissionsModel): PermissionsProto = PermissionsProto().apply {
        permissions = model.permissions.map { it.toByteArray() }.toTypedArray()
    }

    /**
     * A null permissions array gives an empty set, and duplicate decoded strings collapse into one
     * entry.
     */
    override fun toModel(proto: PermissionsProto): PermissionsModel = PermissionsModel(
        proto.permissions?.map { it.decodeToString() }?.toSet().orEmpty()
    )
}
