# Replacement server (stubs/) for the app's backend: endpoints under /ydxx/api, state in memory, seeded from seed.json.
import base64
import json
import os
import random
import sys
import threading
import time
import traceback
from collections import deque
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))
FILES = os.path.join(HERE, 'files')
PREFIX = '/ydxx/api'
PORT = int(os.environ.get('CADRE_PORT', '18080'))
MEDIA_RATE = 1024   # bytes a second for video files
LOCK = threading.Lock()
ROUTES = {}
S = {}                      # the whole state
BASE = ['http://127.0.0.1:%d' % PORT + PREFIX]   # base URL of the request being answered (set under LOCK)
TYPES = {'.png': 'image/png', '.jpg': 'image/jpeg', '.mp4': 'video/mp4', '.json': 'application/json'}


class ApiError(Exception):
    def __init__(self, code, msg):
        Exception.__init__(self, msg)
        self.code, self.msg = code, msg


def now():
    return time.strftime('%Y-%m-%d %H:%M:%S')


LOG = deque(maxlen=5000)    # the last lines printed, for /test/log


def log(text):
    LOG.append(text)
    print(text, flush=True)


def route(path, **empty):
    """Registers a handler; `empty` is the data sent with an error, so the screens find their list keys."""
    def wrap(fn):
        ROUTES[path] = (fn, empty)
        return fn
    return wrap


# ---------------------------------------------------------------- state

def load(seed_path):
    with open(seed_path, encoding='utf-8') as f:
        seed = json.load(f)
    S.clear()
    S.update(students=seed['students'], courses=seed['courses'], topics=seed['topics'], plans=seed['plans'],
             comments=seed['comments'], exams=seed['exams'], banners=seed['banners'],
             hot=dict(seed['hot_keys']), ids={}, rows=[], marks=[], papers=[], codes={}, heads={}, logins={}, feedback=[])
    for st in S['students']:
        st['verified_old'] = False
    S['ids'].update(comment=max(c['id'] for c in S['comments']),
                    reply=max([r['id'] for c in S['comments'] for r in c['replies']] or [0]))
    for r in seed['selections']:
        add_row(r['student_id'], r['course_id'], r['learned_hour'])
    for st in S['students']:             # plan courses are required for everyone
        for cid in required_ids():
            if not find_row(st['id'], cid):
                add_row(st['id'], cid, 0)
    S['marks'] = [{'sid': s, 'cid': c, 'kind': 'praise'} for s, c in seed['praises']] + \
                 [{'sid': s, 'cid': c, 'kind': 'collect'} for s, c in seed['collections']]
    for p in seed['papers']:
        paper = new_paper(p['student_id'], exam_by_id(p['exam_id']), 'exam')
        paper.update(answers={int(k): v for k, v in p['answers'].items()}, used_time=p['used_time'],
                     begin_time=p['begin_time'])
        finish_paper(paper, p['end_time'])
    for r in S['rows']:
        update_pass(r)


def next_id(kind):
    S['ids'][kind] = S['ids'].get(kind, 0) + 1
    return S['ids'][kind]


def required_ids():
    return {cid for p in S['plans'] for cid in p['courses']}


def add_row(sid, cid, learned=0):
    row = {'id': next_id('row'), 'student_id': sid, 'course_id': cid, 'learned_hour': learned, 'is_passed': 0,
           'create_time': now()}
    S['rows'].append(row)
    return row


def find_row(sid, cid):
    return next((r for r in S['rows'] if r['student_id'] == sid and r['course_id'] == cid), None)


def course_by_id(cid):
    return next((c for c in S['courses'] if str(c['id']) == str(cid)), None)


def student_by_id(sid):
    return next((s for s in S['students'] if str(s['id']) == str(sid)), None)


def exam_by_id(eid):
    return next((e for e in S['exams'] if e['id'] == eid), None)


def course_exam(cid):
    return next((e for e in S['exams'] if e['target_type'] == 'course' and e['target_id'] == cid), None)


def finished(sid=None, exam=None):
    return [p for p in S['papers'] if p['kind'] == 'exam' and p['status'] == 'finished'
            and (sid is None or p['student_id'] == sid) and (exam is None or p['exam_id'] == exam['id'])]


def update_pass(row):
    """A course is completed when its whole length is watched and its exam (if any) is passed."""
    c = course_by_id(row['course_id'])
    ex = course_exam(c['id'])
    exam_ok = ex is None or any(p['score'] >= ex['pass_proportion'] for p in finished(row['student_id'], ex))
    if row['learned_hour'] >= c['minutes'] * 60 and exam_ok:
        row['is_passed'] = 1


# ---------------------------------------------------------------- JSON shapes

def file_url(name):
    return '%s/files/%s' % (BASE[0], name)


def period(c):
    return round(c['minutes'] / 45.0, 1)


def likes(cid):
    return sum(1 for m in S['marks'] if m['cid'] == cid and m['kind'] == 'praise')


def marked(sid, cid, kind):
    return next((m for m in S['marks'] if m['sid'] == sid and m['cid'] == cid and m['kind'] == kind), None)


def study_num(cid):
    return sum(1 for r in S['rows'] if r['course_id'] == cid)


def course_json(c):
    return {'id': c['id'], 'name': c['name'], 'teacher_name': c['teacher_name'], 'minutes': c['minutes'],
            'star_num': c['star_num'], 'type': c['type'], 'category_id': c['category_id'], 'intro': c['intro'],
            'small_img': file_url('course_%s_s.png' % c['type']), 'middle_img': file_url('course_%s_l.png' % c['type']),
            'large_img': file_url('course_%s_l.png' % c['type']), 'media_url': file_url('course_%d.mp4' % c['id']),
            'create_time': c['create_time'], 'ckgood_num': likes(c['id']), 'course_no': 'KC%04d' % c['id'],
            'teacher_ids': str(c['id']), 'create_userid': 1, 'multi_category': 0, 'has_zsyd': False}


def row_json(r):
    return r and {'id': r['id'], 'learned_hour': r['learned_hour'], 'is_passed': r['is_passed']}


def item_json(c, sid=None):
    return {'course': course_json(c), 'count': {'study_num': study_num(c['id'])},
            'courseStudent': row_json(find_row(sid, c['id'])) if sid else None}


def head_url(st):
    return file_url('head_%d.png' % st['id'])


def student_json(st):
    return {'id': st['id'], 'user_id': st['user_id'], 'name': st['name'], 'mobile': st['mobile'], 'sex': st['sex'],
            'organization': st['organization'], 'post': st['post'], 'little_img': head_url(st),
            'medium_img': '/files/head_%d.png' % st['id'], 'is_filled_info': True}


def topic_json(t):
    learners = {r['student_id'] for r in S['rows'] if r['course_id'] in t['courses']}
    return {'item_key': t['item_key'], 'item_desc': t['item_desc'], 'item_value': t['item_value'],
            'item_seq': len(learners), 'group_name': file_url(t['img'])}


def comment_json(cm, sid):
    st = student_by_id(cm['student_id'])
    return {'id': cm['id'], 'course_id': cm['course_id'], 'create_userid': st['id'], 'student_name': st['name'],
            'student_head_img': head_url(st), 'created_time': cm['created_time'], 'content': cm['content'],
            'commentPrise': len(cm['likes']) if sid in cm['likes'] else 0}


def reply_json(cm, rp):
    a, b = student_by_id(rp['student_id']), student_by_id(rp['to_student_id'])
    return {'id': rp['id'], 'pid': cm['id'], 'create_user_id': a['id'], 'create_user_name': a['name'],
            'to_user_id': b['id'], 'to_user_name': b['name'], 'content': rp['content'], 'created_time': rp['created_time']}


def exam_json(e):
    return {'id': e['id'], 'title': e['title'], 'target_id': e['target_id'], 'target_type': e['target_type'],
            'start_time': e['start_time'], 'end_time': e['end_time'], 'pass_proportion': e['pass_proportion'],
            'limited_time': e['limited_time'], 'score': sum(q['score'] for q in e['questions']), 'times': e['times'],
            'is_open': 1, 'item_count': len(e['questions']), 'missscore': e['missscore'], 'paper_answer_pattern': 0,
            'paper_make_pattern': 'fixed', 'question_area': '', 'rand_categery_id': '', 'tag': ''}


def exam_img(e):
    return file_url(e['img']) if e.get('img') else course_json(course_by_id(e['target_id']))['small_img']


def question_json(q, e, reveal):
    d = {'id': q['id'], 'type': q['type'], 'title': q['title'], 'item_num': len(q['items']), 'score': q['score'],
         'answer': q['answer'] if reveal else None, 'analysis': q['analysis'] if reveal else None,
         'right_item_num': len(q['answer']) if reveal else 0, 'target_id': e['id'], 'target_type': 'exam',
         'parent_id': 0, 'category_id': 0, 'credit': 0.0, 'difficulty': 'normal', 'sub_count': 0}
    for i in range(5):
        d['item%d_id' % (i + 1)] = q['items'][i] if i < len(q['items']) else None
    return d


def paper_json(p, reveal, aligned):
    e = exam_by_id(p['exam_id'])
    qs = e['questions']
    if aligned:     # one entry per question, in question order (lookExamPaper)
        answered = [{'question_id': q['id'], 'answer': p['answers'].get(q['id'], '')} for q in qs]
    else:
        answered = [{'question_id': q['id'], 'answer': p['answers'][q['id']]} for q in qs if p['answers'].get(q['id'])]
    return {'testpaper_id': p['id'], 'limited_time': e['limited_time'], 'used_time': p['used_time'],
            'answeredNum': sum(1 for q in qs if p['answers'].get(q['id'])),
            'questionAbout': {'questions': {'question': [question_json(q, e, reveal) for q in qs], 'answered': answered}}}


def result_json(p):
    e = exam_by_id(p['exam_id'])
    row = find_row(p['student_id'], e['target_id']) if e['target_type'] == 'course' else None
    return {'id': p['id'], 'testpaper_id': p['id'], 'score': p['score'], 'used_time': p['used_time'],
            'begin_time': p['begin_time'], 'end_time': p['end_time'], 'limited_time': e['limited_time'],
            'status': 'finished', 'student_id': p['student_id'], 'target_id': e['target_id'],
            'target_type': e['target_type'], 'target_times': p['attempt'], 'course_student_id': row['id'] if row else 0,
            'credit': 0, 'right_count': sum(p['right'].values()), 'single_right_count': p['right']['single_choice'],
            'multi_right_count': p['right']['multi_choice'], 'determine_right_count': p['right']['determine_choose'],
            'fill_blank_right_count': 0}


EMPTY_PAPER = {'testpaper_id': 0, 'limited_time': 0, 'used_time': 0, 'answeredNum': 0,
               'questionAbout': {'questions': {'question': [], 'answered': []}}}


# ---------------------------------------------------------------- request helpers

class Params(object):
    def __init__(self, values):
        self.v = values

    def s(self, name, default=''):
        return self.v.get(name, default).strip()

    def i(self, name, what=None):
        try:
            return int(self.s(name))
        except ValueError:
            raise ApiError('1', '参数错误: %s' % (what or name))

    def page(self, items):
        try:
            num, size = max(1, int(self.s('pageNumber') or 1)), max(1, int(self.s('pageSize') or 15))
        except ValueError:
            raise ApiError('1', '参数错误: pageNumber')
        return items[(num - 1) * size:num * size]

    def student(self, name='studentId'):
        st = student_by_id(self.s(name))
        if st is None:
            raise ApiError('333333', '登录信息已失效，请重新登录')
        return st

    def course(self, name='courseId'):
        c = course_by_id(self.s(name))
        if c is None:
            raise ApiError('1', '课程不存在')
        return c


def sort_courses(cs, how):
    keys = {'0': lambda c: c['create_time'], '1': lambda c: study_num(c['id']), '2': lambda c: c['star_num'],
            '3': lambda c: likes(c['id'])}
    cs = sorted(cs, key=lambda c: c['id'])
    return sorted(cs, key=keys[how], reverse=True) if how in keys else cs


# ---------------------------------------------------------------- index

@route('/ping')
def ping(p):
    return 'pong', {}


@route('/test/log')
def test_log(p):
    """Test-only: the lines this server printed (tests read the verification codes it sent from them)."""
    return 'ok', {'lines': list(LOG)}


@route('/index/topIndex', indexImages=[], likecCourseBases=[], topics=[])
def top_index(p):
    liked = sorted(S['courses'], key=lambda c: (-likes(c['id']), c['id']))[:4]
    return 'ok', {'indexImages': [{'id': b['id'], 'title': b['title'], 'img_url': file_url(b['img'])} for b in S['banners']],
                  'likecCourseBases': [dict(item_json(c), courseLearningSetting=None, courseLesson=None,
                                            courseStudentId=None, isSelectedCourse=None) for c in liked],
                  'topics': [topic_json(t) for t in S['topics'][:3]]}


@route('/index/bottomIndex', courseBaseList=[])
def bottom_index(p):
    how = p.s('type', '0')
    if how not in ('0', '1', '2'):
        raise ApiError('1', '参数错误: type')
    return 'ok', {'courseBaseList': [item_json(c) for c in p.page(sort_courses(S['courses'], how))]}


@route('/index/openClassList', openClassList=[])
def open_class(p):
    cs = sort_courses([c for c in S['courses'] if c['open']], '0')
    return 'ok', {'openClassList': [item_json(c) for c in p.page(cs)]}


def ranking():
    stats = []
    for st in S['students']:
        done = [course_by_id(r['course_id']) for r in S['rows'] if r['student_id'] == st['id'] and r['is_passed']]
        stats.append({'student': st, 'completeNum': len(done), 'period': round(sum(period(c) for c in done), 1)})
    stats.sort(key=lambda x: (-x['completeNum'], -x['period'], x['student']['id']))
    n = len(stats)
    for i, x in enumerate(stats):
        key = (x['completeNum'], x['period'])
        x['rankNum'] = 1 + sum(1 for y in stats if (y['completeNum'], y['period']) > key)
        below = sum(1 for y in stats if (y['completeNum'], y['period']) < key)
        x['defeat'] = below * 100 // max(1, n - 1)
        x['starNum'] = min(5.0, float(x['completeNum']))
    return stats


def rank_json(x):
    return dict(x, student=student_json(x['student']))


@route('/index/answerChallenge', loginStudent=None)
def answer_challenge(p):
    st = p.student()
    return 'ok', {'loginStudent': rank_json(next(x for x in ranking() if x['student'] is st))}


@route('/index/rankingList', rankList=[])
def ranking_list(p):
    p.student()
    return 'ok', {'rankList': [rank_json(x) for x in p.page(ranking())]}


@route('/index/topicList', topicList=[])
def topic_list(p):
    return 'ok', {'topicList': [topic_json(t) for t in p.page(S['topics'])]}


@route('/index/topicCoursesList', topicClassList=[])
def topic_courses(p):
    t = next((t for t in S['topics'] if t['item_key'] == p.s('itemKey')), None)
    if t is None:
        raise ApiError('1', '专题不存在')
    return 'ok', {'topicClassList': [item_json(course_by_id(cid)) for cid in p.page(t['courses'])]}


# ---------------------------------------------------------------- user

@route('/user/userLogin')
def login(p):
    name, pwd = p.s('username'), p.s('password')
    st = next((s for s in S['students'] if name and name in (s['username'], s['mobile'])), None)
    if st is None:
        raise ApiError('1', '用户不存在')
    if pwd != st['password']:
        raise ApiError('1', '用户名或密码错误')
    S['logins'][st['id']] = now()
    return '登录成功', {'student': student_json(st),
                    'sysUser': {'id': st['user_id'], 'username': st['username'], 'if_bind_mobile': st['if_bind_mobile']}}


def user_by_user_id(p):
    st = next((s for s in S['students'] if str(s['user_id']) == p.s('userId')), None)
    if st is None:
        raise ApiError('333333', '登录信息已失效，请重新登录')
    return st


def check_mobile(mobile):
    if len(mobile) != 11 or not mobile.isdigit() or mobile[0] != '1':
        raise ApiError('1', '手机号码格式不正确')


@route('/user/sendVerifyCode')
def send_code(p):
    kind, mobile = p.s('type'), p.s('mobile')
    check_mobile(mobile)
    if kind == '1':       # forgotten password: not logged in, found by user name (or real name) + phone
        who = p.s('userrealname')
        st = next((s for s in S['students'] if who in (s['name'], s['username']) and s['mobile'] == mobile), None)
        if st is None:
            raise ApiError('1', '用户名与手机号不匹配')
    elif kind in ('0', '2', '3'):
        st = user_by_user_id(p)
        if kind == '0':
            if any(s['mobile'] == mobile and s is not st for s in S['students']):
                raise ApiError('1', '该手机号已被其他账号绑定')
            if st['if_bind_mobile'] and not st['verified_old']:
                raise ApiError('1', '请先验证原手机号')
        elif st['mobile'] != mobile:
            raise ApiError('1', '手机号与账号绑定的手机号不一致')
    else:
        raise ApiError('1', '参数错误: type')
    code = '%06d' % random.randint(0, 999999)
    S['codes'][mobile] = {'code': code, 'type': kind, 'sid': st['id'], 'time': time.time()}
    log('VERIFY CODE mobile=%s type=%s code=%s' % (mobile, kind, code))
    return '验证码已发送', {}


@route('/user/checkVerifyCode')
def check_code(p):
    kind, mobile = p.s('type'), p.s('mobile')
    entry = S['codes'].get(mobile)
    if kind in ('0', '2', '3'):
        user_by_user_id(p)
    if entry is None or entry['type'] != kind or entry['code'] != p.s('code'):
        raise ApiError('1', '验证码错误')
    if time.time() - entry['time'] > 600:
        raise ApiError('1', '验证码已过期，请重新获取')
    st = student_by_id(entry['sid'])
    if kind in ('1', '2') and len(p.s('newPassword')) < 6:
        raise ApiError('1', '新密码不能少于6位')
    del S['codes'][mobile]
    if kind == '0':
        st.update(mobile=mobile, if_bind_mobile=1, verified_old=False)
        return '手机号绑定成功', {}
    if kind == '3':
        st['verified_old'] = True
        return '验证成功，请绑定新手机号', {}
    st['password'] = p.s('newPassword')
    return '密码修改成功', {}


# ---------------------------------------------------------------- courses

@route('/course/filterCourse', courseBaseList=[])
def filter_course(p):
    cs, req = S['courses'], required_ids()
    cat, domain, assemble, cycle, scope = (p.s(k) for k in ('categoryId', 'domain', 'assembleType', 'cycle', 'timeScope'))
    if cat:
        cs = [c for c in cs if str(c['category_id']).startswith(cat)]
    if domain:
        cs = [c for c in cs if c['domain'] == domain]
    if assemble:
        cs = [c for c in cs if c['assemble_type'] == assemble]
    if cycle:
        cs = [c for c in cs if (c['id'] in req) == (cycle == '1')]
    if scope:
        lo, hi = {'1': (0, 29), '2': (30, 60), '3': (61, 10 ** 6)}.get(scope, (0, 10 ** 6))
        cs = [c for c in cs if lo <= c['minutes'] <= hi]
    return 'ok', {'courseBaseList': [item_json(c) for c in p.page(sort_courses(cs, p.s('best')))]}


@route('/course/searchCourse', courseBaseList=[])
def search_course(p):
    kw = p.s('keyWord')
    if not kw:
        raise ApiError('1', '请输入关键词')
    cs = [c for c in S['courses'] if kw.lower() in c['name'].lower()]
    if cs and p.s('pageNumber', '1') == '1':     # keywords that find courses count towards the hot list
        S['hot'][kw] = S['hot'].get(kw, 0) + 1
    return ('ok' if cs else '未找到相关内容'), {'courseBaseList': [item_json(c) for c in p.page(cs)]}


@route('/course/getHotKeys', hotlist=[])
def hot_keys(p):
    return 'ok', {'hotlist': [k for k, n in sorted(S['hot'].items(), key=lambda kv: -kv[1])][:10]}


@route('/course/getCourseDetail')
def course_detail(p):
    st, c = p.student(), p.course()
    c['views'] += 1
    row, ex, required = find_row(st['id'], c['id']), course_exam(c['id']), c['id'] in required_ids()
    learners = [{k: v for k, v in student_json(student_by_id(r['student_id'])).items() if k in ('id', 'name', 'little_img')}
                for r in S['rows'] if r['course_id'] == c['id']]
    lesson = {'id': c['id'], 'course_id': c['id'], 'chapter_id': 0, 'title': c['name'], 'number': study_num(c['id']),
              'viewed_num': c['views'], 'assemble_type': c['assemble_type'], 'created_time': c['create_time'],
              'created_userid': 1, 'is_aicc': 0, 'is_free': 1, 'is_live': 0, 'is_scorm': 0, 'live_member_num': 0,
              'learned_num': sum(1 for r in S['rows'] if r['course_id'] == c['id'] and r['is_passed']),
              'material_num': 0, 'quiz_num': len(ex['questions']) if ex else 0}
    setting = {'id': c['id'], 'course_id': c['id'], 'type': '1' if required else '2', 'period': period(c),
               'credit': period(c), 'course_credit': int(round(period(c))), 'exam_id': ex['id'] if ex else 0,
               'exam_times': ex['times'] if ex else 0, 'test_id': 0, 'is_exam': 1 if ex else 0, 'is_test': 0,
               'is_comment': 1, 'is_display': 1, 'is_audition': 0, 'is_forum': 0, 'is_note': 0, 'is_notice': 0,
               'is_survey': 0, 'seq': c['id']}
    return 'ok', {'courseBase': course_json(c), 'courseLesson': lesson, 'courseLearningSetting': setting,
                  'courseStudent': row_json(row), 'courseStudents': learners[:20],
                  'praise': 1 if marked(st['id'], c['id'], 'praise') else 0,
                  'collection': 1 if marked(st['id'], c['id'], 'collect') else 0,
                  'selected': 1 if row else 0, 'download': 0, 'share': 0}


@route('/course/courseCommentListNew', commentNum=0, commentList=[])
def comment_list(p):
    st, c = p.student(), p.course()
    cms = sorted([cm for cm in S['comments'] if cm['course_id'] == c['id']], key=lambda cm: (cm['created_time'], cm['id']),
                 reverse=True)
    return 'ok', {'commentNum': len(cms), 'commentList': [{'comment': comment_json(cm, st['id']),
                                                           'subCommentList': [reply_json(cm, r) for r in cm['replies']]}
                                                          for cm in p.page(cms)]}


@route('/course/aboutCourseList', aboutCourseList=[])
def about_courses(p):
    c = p.course()
    cs = [x for x in S['courses'] if x['type'] == c['type'] and x['id'] != c['id']]
    return 'ok', {'aboutCourseList': [item_json(x) for x in p.page(cs)]}


def watch(st, c, seconds, add):
    row = find_row(st['id'], c['id']) or add_row(st['id'], c['id'])
    total = row['learned_hour'] + seconds if add else max(row['learned_hour'], seconds)
    row['learned_hour'] = max(0, min(total, c['minutes'] * 60))
    update_pass(row)
    return row


@route('/course/watchCourse')
def watch_course(p):
    st, c = p.student(), p.course()
    row = watch(st, c, p.i('learnedTimes'), False)
    return '学习记录已保存(%d秒)' % row['learned_hour'], {}


@route('/course/watchCourseOffLine')
def watch_offline(p):
    try:
        body = json.loads(p.s('json'))
        items = [(course_by_id(x['courseID']), int(x['time'])) for x in body['offLineStudyList']]
    except (ValueError, KeyError, TypeError):
        raise ApiError('1', '参数错误: json')
    st = Params({'studentId': str(body.get('studentId', ''))}).student()
    if any(c is None for c, t in items):
        raise ApiError('1', '课程不存在')
    for c, t in items:
        watch(st, c, t, True)
    return '离线学习记录已同步(%d条)' % len(items), {}


KINDS = {'2': 'praise', '3': 'collect'}


def comment_by_id(p):
    cm = next((cm for cm in S['comments'] if str(cm['id']) == p.s('commentId')), None)
    if cm is None:
        raise ApiError('1', '评论不存在')
    return cm


@route('/course/operateCourse')
def operate(p):
    st, kind = p.student(), p.s('type')
    if kind == '5':
        cm = comment_by_id(p)
        if st['id'] in cm['likes']:
            raise ApiError('1', '已点赞过该评论')
        cm['likes'].append(st['id'])
        return '点赞成功', {}
    if kind not in KINDS:
        raise ApiError('1', '参数错误: type')
    c = p.course()
    if marked(st['id'], c['id'], KINDS[kind]):
        raise ApiError('1', '已点赞' if kind == '2' else '已收藏')
    S['marks'].append({'sid': st['id'], 'cid': c['id'], 'kind': KINDS[kind]})
    return '点赞成功' if kind == '2' else '收藏成功', {}


@route('/course/cancelStatus')
def cancel(p):
    st, kind = p.student(), p.s('type')
    if kind == '5':
        cm = comment_by_id(p)
        if st['id'] not in cm['likes']:
            raise ApiError('1', '尚未点赞该评论')
        cm['likes'].remove(st['id'])
        return '已取消点赞', {}
    if kind not in KINDS:
        raise ApiError('1', '参数错误: type')
    m = marked(st['id'], p.course()['id'], KINDS[kind])
    if m is None:
        raise ApiError('1', '尚未点赞' if kind == '2' else '尚未收藏')
    S['marks'].remove(m)
    return '已取消点赞' if kind == '2' else '已取消收藏', {}


@route('/course/selectAndUnselCourse')
def select_course(p):
    st, c, kind = p.student(), p.course(), p.s('type')
    row = find_row(st['id'], c['id'])
    if kind == '0':
        if row:
            raise ApiError('1', '已选过该课程')
        add_row(st['id'], c['id'])
        return '选课成功', {}
    if kind != '1':
        raise ApiError('1', '参数错误: type')
    if row is None or str(row['id']) not in p.s('courseStudentIds').split(','):
        raise ApiError('1', '未选该课程')
    if c['id'] in required_ids():
        raise ApiError('1', '必修课不能退选')
    S['rows'].remove(row)
    return '已退选', {}


def check_content(p):
    text = p.s('content')
    if not text:
        raise ApiError('1', '评论内容不能为空')
    return text


@route('/course/addFirstLevelComment')
def add_comment(p):
    st, c, text = p.student(), p.course(), check_content(p)
    S['comments'].append({'id': next_id('comment'), 'course_id': c['id'], 'student_id': st['id'], 'content': text,
                          'created_time': now(), 'likes': [], 'replies': []})
    return '评论成功', {}


@route('/course/addSecondLevelComment')
def add_reply(p):
    st, text = p.student(), check_content(p)
    cm = next((cm for cm in S['comments'] if str(cm['id']) == p.s('pid')), None)
    if cm is None:
        raise ApiError('1', '评论不存在')
    to = student_by_id(p.s('toStudentId'))
    if to is None:
        raise ApiError('1', '回复对象不存在')
    if to is st:
        raise ApiError('1', '不能回复自己')
    cm['replies'].append({'id': next_id('reply'), 'student_id': st['id'], 'to_student_id': to['id'], 'content': text,
                          'created_time': now()})
    return '回复成功', {}


# ---------------------------------------------------------------- person

@route('/person/myCourses', courseBaseList=[])
def my_courses(p):
    st, req, passed, plan_id = p.student(), required_ids(), p.s('isPassed'), p.s('planId')
    rows = [r for r in S['rows'] if r['student_id'] == st['id']]
    if p.s('isRequired') == '1':
        plan = next((x for x in S['plans'] if str(x['id']) == plan_id), None)
        ids = set(plan['courses']) if plan else req
        rows = [r for r in rows if r['course_id'] in ids]
    elif p.s('isRequired') == '0':
        rows = [r for r in rows if r['course_id'] not in req]
    if passed in ('0', '1'):
        rows = [r for r in rows if r['is_passed'] == int(passed)]
    rows.sort(key=lambda r: -r['id'])
    return 'ok', {'courseBaseList': [item_json(course_by_id(r['course_id']), st['id']) for r in p.page(rows)]}


@route('/person/myCommits', myCommentList=[])
def my_comments(p):
    st = p.student()
    cms = sorted([cm for cm in S['comments'] if cm['student_id'] == st['id']], key=lambda cm: (cm['created_time'], cm['id']),
                 reverse=True)
    return 'ok', {'myCommentList': [{'comment': comment_json(cm, st['id']), 'replyNum': len(cm['replies']),
                                     'courseBase': course_json(course_by_id(cm['course_id']))} for cm in p.page(cms)]}


@route('/person/myCollection', courseBaseList=[])
def my_collection(p):
    st, kind = p.student(), KINDS.get(p.s('type', '3'))
    if kind is None:
        raise ApiError('1', '参数错误: type')
    cids = [m['cid'] for m in reversed(S['marks']) if m['sid'] == st['id'] and m['kind'] == kind]
    return 'ok', {'courseBaseList': [item_json(course_by_id(cid), st['id']) for cid in p.page(cids)]}


@route('/person/uploadHeadImg')
def upload_head(p):
    st = p.student()
    text = ''.join(p.s('headImg').replace(' ', '+').split())
    try:
        data = base64.b64decode(text, validate=True)
    except ValueError:
        raise ApiError('1', '图片数据错误')
    if not (data.startswith(b'\x89PNG') or data.startswith(b'\xff\xd8')):
        raise ApiError('1', '图片格式不正确')
    S['heads'][st['id']] = data
    return '头像上传成功', {}


@route('/person/studyPlanList', plans=[])
def plan_list(p):
    p.student()
    plans = sorted(S['plans'], key=lambda x: x['create_time'], reverse=True)
    return 'ok', {'plans': [{'id': x['id'], 'name': x['name'], 'year': x['year'], 'start_time': x['start_time'],
                             'end_time': x['end_time'], 'create_time': x['create_time'], 'is_open': 1, 'is_required': True,
                             'is_system': 0, 'create_orgid': 1, 'create_userid': 1, 'last_push_time': x['create_time'],
                             'register_period': '', 'required_courses': ','.join(str(c) for c in x['courses'])}
                            for x in plans]}


@route('/person/feedBack')
def feedback(p):
    st = p.student()
    text = p.s('info') or p.s('content')
    if not text:
        raise ApiError('1', '反馈内容不能为空')
    S['feedback'].append({'student_id': st['id'], 'content': text, 'contact': p.s('contact'), 'time': now()})
    log('FEEDBACK student=%d contact=%s: %s' % (st['id'], p.s('contact'), text))
    return '感谢您的反馈', {}


# ---------------------------------------------------------------- exams

def new_paper(sid, exam, kind):
    attempt = len(finished(sid, exam)) + 1
    paper = {'id': next_id('paper'), 'student_id': sid, 'exam_id': exam['id'], 'kind': kind, 'answers': {},
             'used_time': 0, 'status': 'doing', 'begin_time': now(), 'end_time': '', 'score': 0, 'attempt': attempt,
             'right': {'single_choice': 0, 'multi_choice': 0, 'determine_choose': 0}}
    S['papers'].append(paper)
    return paper


def finish_paper(paper, end_time):
    e = exam_by_id(paper['exam_id'])
    score = 0
    for q in e['questions']:
        mine = paper['answers'].get(q['id'], '')
        if mine == q['answer']:
            score += q['score']
            paper['right'][q['type']] += 1
        elif e['missscore'] and q['type'] == 'multi_choice' and mine and set(mine) < set(q['answer']):
            score += e['missscore']
    paper.update(score=score, status='finished', end_time=end_time)
    if e['target_type'] == 'course':
        row = find_row(paper['student_id'], e['target_id'])
        if row:
            update_pass(row)


def open_paper(st, exam):
    """Resumes the student's unfinished paper of the exam or starts a new one; error "2" when it cannot be taken."""
    t = now()
    if t < exam['start_time']:
        raise ApiError('2', '考试尚未开始')
    if t > exam['end_time']:
        raise ApiError('2', '考试已结束')
    paper = next((x for x in S['papers'] if x['student_id'] == st['id'] and x['exam_id'] == exam['id']
                  and x['kind'] == 'exam' and x['status'] == 'doing'), None)
    if paper is None:
        if exam['times'] and len(finished(st['id'], exam)) >= exam['times']:
            raise ApiError('2', '考试次数已用完（共%d次）' % exam['times'])
        paper = new_paper(st['id'], exam, 'exam')
    return 'ok', paper_json(paper, False, False)


def plan_exam(p):
    e = next((e for e in S['exams'] if e['target_type'] != 'course' and str(e['target_id']) == p.s('targetId')), None)
    if e is None:
        raise ApiError('2', '考试不存在')
    return e


@route('/exam/buildMyExam', **EMPTY_PAPER)
def build_my_exam(p):
    st = p.student()
    return open_paper(st, plan_exam(p))


@route('/exam/buildExam', **EMPTY_PAPER)
def build_exam(p):
    st, c = p.student(), p.course()
    e = course_exam(c['id'])
    if e is None:
        raise ApiError('2', '该课程暂无考试')
    if find_row(st['id'], c['id']) is None:
        raise ApiError('2', '请先选课')
    return open_paper(st, e)


@route('/exam/buildMyTest', **EMPTY_PAPER)
def build_my_test(p):
    st = p.student()
    return 'ok', paper_json(new_paper(st['id'], plan_exam(p), 'test'), True, False)


def my_paper(p, st):
    paper = next((x for x in S['papers'] if str(x['id']) == p.s('testpaperId')), None)
    if paper is None or paper['student_id'] != st['id']:
        raise ApiError('1', '试卷不存在')
    if paper['status'] != 'doing':
        raise ApiError('1', '试卷已提交')
    return paper


def add_used(paper, p):
    used = p.i('usedTime')
    paper['used_time'] = max(0, min(paper['used_time'] + used, exam_by_id(paper['exam_id'])['limited_time']))


@route('/exam/submitSingleAnswer')
def submit_answer(p):
    st = p.student()
    paper = my_paper(p, st)
    q = next((q for q in exam_by_id(paper['exam_id'])['questions'] if str(q['id']) == p.s('questionId')), None)
    if q is None:
        raise ApiError('1', '题目不存在')
    mine = ''.join(sorted(set(p.s('myAnswer').upper())))
    if any(ch not in 'ABCDE'[:len(q['items'])] for ch in mine) or (q['type'] != 'multi_choice' and len(mine) > 1):
        raise ApiError('1', '答案格式不正确')
    if mine:
        paper['answers'][q['id']] = mine
    else:
        paper['answers'].pop(q['id'], None)
    return '答案已保存', {}


@route('/exam/pauseExam')
def pause_exam(p):
    st = p.student()
    paper = my_paper(p, st)
    add_used(paper, p)
    return '保存成功', {}


@route('/exam/submitPaper')
def submit_paper(p):
    st = p.student()
    paper = my_paper(p, st)
    add_used(paper, p)
    finish_paper(paper, now())
    return '交卷成功，得分%d分' % paper['score'], {}


@route('/exam/courseExamScore', testpaperId=0, score=0, usedTime=0)
def course_exam_score(p):
    st, c = p.student(), p.course()
    e = course_exam(c['id'])
    done = finished(st['id'], e) if e else []
    if not done:
        raise ApiError('1', '暂无考试成绩')
    last = max(done, key=lambda x: (x['end_time'], x['id']))
    return 'ok', {'testpaperId': last['id'], 'score': last['score'], 'usedTime': last['used_time']}


@route('/exam/lookExamPaper', **EMPTY_PAPER)
def look_paper(p):
    paper = next((x for x in S['papers'] if str(x['id']) == p.s('testpaperId')), None)
    if paper is None or paper['kind'] != 'exam':
        raise ApiError('1', '试卷不存在')
    if paper['status'] != 'finished':
        raise ApiError('1', '试卷尚未提交')
    return 'ok', paper_json(paper, True, True)


@route('/exam/myExamList', exams=[])
def my_exam_list(p):
    st = p.student()
    out = []
    for e in [e for e in S['exams'] if e['target_type'] != 'course']:
        mine = finished(st['id'], e)
        status = 0 if not mine else (2 if max(x['score'] for x in mine) >= e['pass_proportion'] else 1)
        info = '考试时长%d分钟，满分%d分，%d分及格，%s' % (e['limited_time'] // 60, exam_json(e)['score'], e['pass_proportion'],
                                               '可考%d次' % e['times'] if e['times'] else '不限次数')
        out.append({'exam': exam_json(e), 'examInfo': info, 'examStatus': status, 'examedTimes': len(mine),
                    'examStuNums': len({x['student_id'] for x in finished(exam=e)}), 'imgPath': exam_img(e)})
    return 'ok', {'exams': p.page(out)}


@route('/exam/myExamRecond', examReconds=[])
def my_exam_records(p):
    st = p.student()
    groups = {}
    for x in finished(st['id']):
        groups.setdefault(x['exam_id'], []).append(x)
    out = []
    for eid, papers in sorted(groups.items(), key=lambda kv: max(x['end_time'] for x in kv[1]), reverse=True):
        e, best = exam_by_id(eid), max(x['score'] for x in papers)
        papers.sort(key=lambda x: (x['end_time'], x['id']), reverse=True)
        out.append({'exam': exam_json(e), 'imgPath': exam_img(e), 'maxScore': best,
                    'isPassed': 1 if best >= e['pass_proportion'] else 0,
                    'testpaperResults': [result_json(x) for x in papers]})
    return 'ok', {'examReconds': p.page(out)}


# ---------------------------------------------------------------- HTTP

class Handler(BaseHTTPRequestHandler):
    protocol_version = 'HTTP/1.1'

    def log_message(self, fmt, *args):
        pass

    def send(self, status, body, ctype, extra=None):
        self.send_response(status)
        self.send_header('Content-Type', ctype)
        self.send_header('Content-Length', str(len(body)))
        for k, v in (extra or {}).items():
            self.send_header(k, v)
        self.end_headers()
        if self.command != 'HEAD':
            # videos at MEDIA_RATE bytes a second, as over a slow network, so a download runs for a while
            step = MEDIA_RATE // 4 if ctype == 'video/mp4' else max(len(body), 1)
            for i in range(0, len(body), step):
                if i:
                    time.sleep(0.25)
                self.wfile.write(body[i:i + step])

    def do_GET(self):
        self.handle_any()

    def do_POST(self):
        self.handle_any()

    def do_HEAD(self):
        self.handle_any()

    def handle_any(self):
        url = urlsplit(self.path)
        values = {k: v[-1] for k, v in parse_qs(url.query, keep_blank_values=True).items()}
        length = int(self.headers.get('Content-Length') or 0)
        if length:
            body = self.rfile.read(length).decode('utf-8', 'replace')
            values.update({k: v[-1] for k, v in parse_qs(body, keep_blank_values=True).items()})
        path = url.path[len(PREFIX):] if url.path.startswith(PREFIX) else None
        is_file = path is not None and path.startswith('/files/')
        with LOCK:
            BASE[0] = 'http://%s%s' % (self.headers.get('Host') or '127.0.0.1:%d' % PORT, PREFIX)
            if not is_file:
                status, note = self.serve_api(path, values)
        if is_file:     # outside the lock: videos are sent slowly
            status, note = self.serve_file(path[len('/files/'):])
        log('%s %s %s -> %d %s' % (now(), self.command, url.path, status, note))

    def serve_api(self, path, values):
        fn, empty = ROUTES.get(path, (None, {}))
        if fn is None:
            code, msg, data, status = '404', '接口不存在', {}, 404
        else:
            try:
                msg, data = fn(Params(values))
                code, status = '0', 200
            except ApiError as e:
                code, msg, data, status = e.code, e.msg, json.loads(json.dumps(empty)), 200
            except Exception:
                log(traceback.format_exc())
                code, msg, data, status = '500', '服务器内部错误', json.loads(json.dumps(empty)), 500
        out = json.dumps({'error_code': code, 'msg': msg, 'data': data}, ensure_ascii=False).encode('utf-8')
        self.send(status, out, 'application/json; charset=utf-8')
        return status, 'error_code=%s %s' % (code, msg)

    def serve_file(self, name):
        data = None
        if name.startswith('head_') and name.endswith('.png'):
            st = student_by_id(name[5:-4])
            data = st and S['heads'].get(st['id'])
            name = 'head_default.png' if st else name
        elif name.startswith('course_') and name.endswith('.mp4'):
            c = course_by_id(name[7:-4])
            name = c['media'] if c else name
        path = os.path.join(FILES, os.path.basename(name))
        if data is None and os.path.isfile(path):
            with open(path, 'rb') as f:
                data = f.read()
        if data is None:
            self.send(404, b'not found', 'text/plain')
            return 404, 'no file'
        ctype = 'image/jpeg' if data.startswith(b'\xff\xd8') else TYPES.get(os.path.splitext(name)[1], 'application/octet-stream')
        rng = (self.headers.get('Range') or '').replace('bytes=', '').split('-')
        if len(rng) == 2 and rng[0].isdigit() and int(rng[0]) < len(data):
            start = int(rng[0])
            end = min(int(rng[1]), len(data) - 1) if rng[1].isdigit() else len(data) - 1
            self.send(206, data[start:end + 1], ctype, {'Content-Range': 'bytes %d-%d/%d' % (start, end, len(data)),
                                                        'Accept-Ranges': 'bytes'})
            return 206, '%d bytes' % (end + 1 - start)
        self.send(200, data, ctype, {'Accept-Ranges': 'bytes'})
        return 200, '%d bytes' % len(data)


def main():
    load(os.path.join(HERE, 'seed.json'))
    server = ThreadingHTTPServer(('127.0.0.1', PORT), Handler)
    log('cadre replacement server on http://127.0.0.1:%d%s (students %d, courses %d)'
        % (PORT, PREFIX, len(S['students']), len(S['courses'])))
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass


if __name__ == '__main__':
    sys.exit(main())
