package session.service;

/**
 * Asks for the companies a member may act for.
 */
public class FindMemberCompaniesRequest {

    private Long memberId;

    public Long getMemberId() {
        return memberId;
    }

    public void setMemberId(Long memberId) {
        this.memberId = memberId;
    }
}
