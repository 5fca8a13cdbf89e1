/*
 * Describes a guest organization: id, name, service plan, maximum attachment size and an archiving
 * flag. It is filled either from a five-element change-log array in fromChangeLogData or from an
 * Android Parcel, and writeToParcel must write fields in the order the Parcel constructor reads
 * them. Equality is by orgId alone.
 */
package com.fenvidor.netsfere.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvidor.netsfere.utility.JSONUtility;

import org.json.JSONArray;

public class GuestOrganizationModel implements Parcelable, Cloneable {
    public long orgId;
    public String orgName;
    public String servicePlan;
    public int maxAttachSize;
    public boolean isArchivingEnabled;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(orgId);
        dest.writeString(orgName);
        dest.writeString(servicePlan);
        dest.writeInt(maxAttachSize);
        // The boolean travels as one byte, 1 or 0, and is read back as true for any non-zero byte.
        dest.writeByte((byte) (isArchivingEnabled?1:0));
    }

    public static final Creator<GuestOrganizationModel> CREATOR = new Creator<GuestOrganizationModel>() {
        @Override
        public GuestOrganizationModel createFromParcel(Parcel in) {
            return new GuestOrganizationModel(in);
        }

        @Override
        public GuestOrganizationModel[] newArray(int size) {
            return new GuestOrganizationModel[size];
        }
    };

    @Override
    protected Object clone() throws CloneNotSupportedException {
        // Object.clone gives a shallow field copy; it succeeds because the class implements
        // Cloneable.
        return super.clone();
    }

    @Override
    public boolean equals(Object obj) {
        if(obj instanceof GuestOrganizationModel)
        {
            GuestOrganizationModel organizationtModel = (GuestOrganizationModel)obj;
            // Two models with the same orgId are equal even when names or plans differ.
            return this.orgId==organizationtModel.orgId;

        }else {
            // For any other type, including null, this is Object's identity check, which returns
            // false.
            return super.equals(obj);
        }
    }

    @Override
    public String toString() {
        return "OrganizationtModel{" +
                "orgId=" + orgId +
                ", orgName='" + orgName + '\'' +
                ", servicePlan=" + servicePlan +
                ", maxAttachSize=" + maxAttachSize +
                ", setArchivingEnabledSetting="+isArchivingEnabled+
                '}';
    }

    @Override
    public int hashCode() {
        // Every instance returns the same hash, which stays consistent with the orgId-only equals;
        // hash-based collections then put all instances in one bucket and compare them with
        // equals.
        return 0x30;
    }

    public static GuestOrganizationModel fromChangeLogData(JSONArray jsonArray) {
        // A null array yields null rather than an empty model.
        if (jsonArray == null) {
            return null;
        }

        GuestOrganizationModel orgModel = new GuestOrganizationModel();
        // Positions are fixed: 0 id, 1 name, 2 plan, 3 attachment size, 4 archiving flag stored as
        // an integer.
        orgModel.orgId              = JSONUtility.getIntFromJSONArray(jsonArray, 0); // index is started from 0
        orgModel.orgName            = JSONUtility.getStringFromJSONArray(jsonArray, 1);
        orgModel.servicePlan        = JSONUtility.getStringFromJSONArray(jsonArray, 2);
        orgModel.maxAttachSize      = JSONUtility.getIntFromJSONArray(jsonArray, 3);
        orgModel.isArchivingEnabled = JSONUtility.getBoolFromIntAtJSONArray(jsonArray, 4);

        return orgModel;
    }

    // Initialization methods
    public GuestOrganizationModel() {
        orgId = 0;
        isArchivingEnabled = false;
    }

    // Access methods
    public long getOrgId() {
        return orgId;
    }
    public String getOrgName() {
        return orgName;
    }
    public String getServicePlan() {
        return servicePlan;
    }
    public int getMaxAttachSize() {
        return maxAttachSize;
    }
    public boolean getArchivingEnabledSetting() {
        return isArchivingEnabled;
    }

    // Change methods
    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }


    /**
     * Reads long, string, string, int, byte, the exact order writeToParcel writes; changing one
     * side without the other shifts every later field.
     */
    protected GuestOrganizationModel(Parcel in) {
        orgId   = in.readLong();
        orgName = in.readString();
        servicePlan = in.readString();
        maxAttachSize = in.readInt();
        isArchivingEnabled = in.readByte()!=0;
    }
}
